// Stands in for the kotlinx synthetic accessors of layout activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xt.calendar.frosts.R

/**
 * Looks the view up again on every read, unlike kotlinx synthetics, which cache found views per
 * Activity.
 */
val Activity.ll_bot: LinearLayout get() = findViewById(R.id.ll_bot)
val Activity.ll_one: LinearLayout get() = findViewById(R.id.ll_one)
val Activity.iv_one: ImageView get() = findViewById(R.id.iv_one)
val Activity.tv_one: TextView get() = findViewById(R.id.tv_one)
val Activity.ll_three: LinearLayout get() = findViewById(R.id.ll_three)
val Activity.iv_three: ImageView get() = findViewById(R.id.iv_three)
val Activity.tv_three: TextView get() = findViewById(R.id.tv_three)
val Activity.ll_four: LinearLayout get() = findViewById(R.id.ll_four)
val Activity.iv_four: ImageView get() = findViewById(R.id.iv_four)
val Activity.tv_four: TextView get() = findViewById(R.id.tv_four)
val Activity.ll_five: LinearLayout get() = findViewById(R.id.ll_five)
val Activity.iv_five: ImageView get() = findViewById(R.id.iv_five)
val Activity.tv_five: TextView get() = findViewById(R.id.tv_five)
