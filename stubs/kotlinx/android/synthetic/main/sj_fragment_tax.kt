// Stands in for the kotlinx.android.synthetic accessors of layout sj_fragment_tax.
package kotlinx.android.synthetic.main.sj_fragment_tax

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.xt.calendar.frosts.R

/**
 * Throws via requireView() without a view, where synthetics give null.
 */
val Fragment.rl_tax_top: LinearLayout get() = requireView().findViewById(R.id.rl_tax_top)
val Fragment.tax_btn_one: TextView get() = requireView().findViewById(R.id.tax_btn_one)
val Fragment.tax_btn_two: TextView get() = requireView().findViewById(R.id.tax_btn_two)
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
