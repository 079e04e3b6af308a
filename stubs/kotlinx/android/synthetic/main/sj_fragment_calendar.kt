// Stands in for the kotlinx synthetic accessors of layout sj_fragment_calendar.
package kotlinx.android.synthetic.main.sj_fragment_calendar

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.calcore.weiget.SJCalendarView

/**
 * Throws through requireView() before the view exists, where kotlinx synthetics give null; each
 * read also skips their view cache.
 */
val Fragment.rl_calendar_top: RelativeLayout get() = requireView().findViewById(R.id.rl_calendar_top)
val Fragment.calendarView: SJCalendarView get() = requireView().findViewById(R.id.calendarView)
val Fragment.iv_today: TextView get() = requireView().findViewById(R.id.iv_today)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_setting: TextView get() = requireView().findViewById(R.id.iv_setting)
val Fragment.tv_lunarDay: TextView get() = requireView().findViewById(R.id.tv_lunarDay)
val Fragment.tv_attributes: TextView get() = requireView().findViewById(R.id.tv_attributes)
val Fragment.rcv_games: RecyclerView get() = requireView().findViewById(R.id.rcv_games)
val Fragment.refreshLayout: SmartRefreshLayout? get() = view?.findViewById(R.id.refreshLayout)
