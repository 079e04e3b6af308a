/*
 * Keeps an SJCalendarView in step with its pager: each selected page updates the view's selection
 * and currentPosition, then, if a pager-change listener is set, reports the page index with a
 * three-element array built from a date derived from the index.
 */
package app.calendar.pager;

import com.xt.calendar.frosts.util.SizeUtils;

import androidx.viewpager.widget.ViewPager;

import com.xt.calendar.frosts.calcore.weiget.SJCalendarView;

/**
 * 日历页面滑动监听
 */
public class CalendarPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final SJCalendarView calendarView;

    public CalendarPageListener(SJCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onPageSelected(int i) {
        // pagePosition
        SJCalendarView.selectCalPosition(calendarView, i);
        calendarView.currentPosition = i;

        // pagePosition changed
        if (calendarView.pagerChangedListener != null) {
            int[] yAndM = SizeUtils.positionToDate(i, calendarView.startDate[0], calendarView.startDate[1]);
            // The first two entries come from converting the page index against startDate; the
            // third is copied from currentDate[1], not derived from the page.
            int[] ym = new int[]{yAndM[0], yAndM[1], calendarView.currentDate[1]};
            calendarView.pagerChangedListener.onPagerChanged(i, ym);
        }
    }
}
