// Stands in for the kotlinx synthetic accessors of layout sj_fragment_constellation.
package kotlinx.android.synthetic.main.sj_fragment_constellation

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xt.calendar.frosts.R

/**
 * requireView() throws when no view exists, where kotlinx synthetics return null; nothing is
 * cached between reads.
 */
val Fragment.rl_star_top: RelativeLayout get() = requireView().findViewById(R.id.rl_star_top)
val Fragment.iv_star_icon: ImageView get() = requireView().findViewById(R.id.iv_star_icon)
val Fragment.tv_star_name: TextView get() = requireView().findViewById(R.id.tv_star_name)
val Fragment.tv_star_date: TextView get() = requireView().findViewById(R.id.tv_star_date)
val Fragment.tv_star_change: TextView get() = requireView().findViewById(R.id.tv_star_change)
val Fragment.tv_star_index: TextView get() = requireView().findViewById(R.id.tv_star_index)
val Fragment.tv_star_lucky: TextView get() = requireView().findViewById(R.id.tv_star_lucky)
val Fragment.tv_star_presummary: TextView get() = requireView().findViewById(R.id.tv_star_presummary)
