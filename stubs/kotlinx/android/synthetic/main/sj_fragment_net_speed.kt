// Stands in for the kotlinx synthetic accessors of layout sj_fragment_net_speed.
package kotlinx.android.synthetic.main.sj_fragment_net_speed

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.view.NumberAnimTextView

/**
 * requireView() throws when no view exists, where kotlinx synthetics return null; views are not
 * cached between reads.
 */
val Fragment.rl_main_top: RelativeLayout get() = requireView().findViewById(R.id.rl_main_top)
val Fragment.iv_history: ImageView get() = requireView().findViewById(R.id.iv_history)
val Fragment.tv_wifi_name: TextView get() = requireView().findViewById(R.id.tv_wifi_name)
val Fragment.tv_speed: TextView get() = requireView().findViewById(R.id.tv_speed)
val Fragment.tv_up_speed: NumberAnimTextView get() = requireView().findViewById(R.id.tv_up_speed)
val Fragment.tv_down_speed: NumberAnimTextView get() = requireView().findViewById(R.id.tv_down_speed)
val Fragment.tv_nds: NumberAnimTextView get() = requireView().findViewById(R.id.tv_nds)
val Fragment.tv_start: TextView get() = requireView().findViewById(R.id.tv_start)
