/*
 * Handles a tap on one day cell of an SJMonthView, choosing by the cell's type. A type 1 cell is
 * marked selected in place, while type 0 and type 2 cells turn the parent calendar one page back
 * or forward. The single-choose listener, when set, gets the tapped view and its DateItem. For
 * type 1 that happens only when selection runs, and type values other than 0, 1 and 2 do nothing.
 */
package app.calendar.pager;

import android.view.View;

import app.settings.MultiChooseListener;
import app.calendar.listener.SingleChooseListener;
import app.calendar.style.DateItem;

import com.xt.calendar.frosts.calcore.weiget.SJCalendarView;
import com.xt.calendar.frosts.calcore.weiget.SJMonthView;

public class DayClickListener implements View.OnClickListener {
    public final SJMonthView monthView;
    public final DateItem day;

    public DayClickListener(SJMonthView monthView, DateItem data) {
        this.monthView = monthView;
        this.day = data;
    }

    @Override
    public void onClick(View view) {
        int selectedDayOfMonth = day.dateValues[2];

        // The cast requires the month view's direct parent to be an SJCalendarView; any other
        // parent throws ClassCastException.
        SJCalendarView calendarView = (SJCalendarView) monthView.getParent();
        SingleChooseListener singleChooseListener = calendarView.getSingleChooseListener();
        MultiChooseListener multiChooseListener = calendarView.getMultiChooseListener();

        // 本月
        if (day.getType() == 1) {
            // 多选模式且有多选监听时不处理
            if (monthView.setting.chooseType != 1 || multiChooseListener == null) {
                calendarView.setLastClickDay(selectedDayOfMonth);

                // 修改上次的ui
                if (monthView.lastClickedView != null) {
                    // Resetting the previous cell to state 0 before giving the new one state 1
                    // keeps at most one cell in this month view selected; the date passed is the
                    // newly tapped day's.
                    monthView.setDayViewState(monthView.lastClickedView, 0,
                            day.dateValues[0], day.dateValues[1], day.dateValues[2]);
                }
                // 修改这个ui
                monthView.setDayViewState(view, 1,
                        day.dateValues[0], day.dateValues[1], day.dateValues[2]);

                // record
                monthView.lastClickedView = view;

                // single listener
                if (singleChooseListener != null) {
                    singleChooseListener.onSingleChoose(view, day);
                }
            }

        } else if (day.getType() == 0) {// 上月
            // With keepLastClickDay the tapped day of month is stored on the calendar view before
            // the page changes.
            if (monthView.setting.keepLastClickDay) {
                calendarView.setLastClickDay(selectedDayOfMonth);
            }

            // On page 0 the position stays unchanged and no page turn happens, but the listener
            // below still fires.
            int changedPagePosition = calendarView.currentPosition - 1;
            //防止越界
            if (changedPagePosition >= 0) {
                calendarView.currentPosition = changedPagePosition;// 设置到前一页
                calendarView.setCurrentItem(calendarView.currentPosition, true);
            }

            // single listener
            if (singleChooseListener != null) {
                singleChooseListener.onSingleChoose(view, day);
            }
        } else if (day.getType() == 2) {// 下月
            if (monthView.setting.keepLastClickDay) {
                calendarView.setLastClickDay(selectedDayOfMonth);
            }

            int changedPagePosition = calendarView.currentPosition + 1;
            // The last valid page is pageCount - 1, so a tap there leaves the pager in place.
            if (changedPagePosition < calendarView.pageCount) {
                calendarView.currentPosition = changedPagePosition;// 设置到下一页
                calendarView.setCurrentItem(calendarView.currentPosition, true);
            }

            // single listener
            if (singleChooseListener != null) {
                singleChooseListener.onSingleChoose(view, day);
            }
        }
    }
}
