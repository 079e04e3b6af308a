// Stands in for the kotlinx synthetic accessors of layout sj_activity_lotttery_history_layout.
package kotlinx.android.synthetic.main.sj_activity_lotttery_history_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.xt.calendar.frosts.R

/**
 * Each read calls findViewById again, whereas kotlinx synthetics cache the view.
 */
val Activity.rl_main_top: RelativeLayout get() = findViewById(R.id.rl_main_top)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_delete: ImageView get() = findViewById(R.id.iv_delete)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
