/*
 * Holds mutable display options for a calendar: which parts to show, text and highlight colors,
 * text sizes, a chosen-day background drawable, a choice mode and a click-keeping flag. The
 * constructor fills in the defaults, and callers then change the public fields directly.
 */
package app.calendar.style;

import android.graphics.Color;

import com.xt.calendar.frosts.R;

public class CalendarStyle {
    public boolean showLunar;
    public boolean showHoliday;
    public boolean showWeek;
    public boolean showTerm;
    public boolean showOtherMonth;
    public int textColor;
    public int lunarTextColor;
    public int todayColor;
    public int holidayColor;
    public int backgroundColor;
    public int textSize;
    public int lunarTextSize;
    public int backgroundRes;
    public int offset;
    public int[] dayColors;
    public int[] dayBackgroundColors;
    // 0 single choice, 1 multi choice
    public int chooseType;
    // A tap on a grey day keeps its day number as the day chosen on the month it pages to.
    public boolean keepLastClickDay;

    /**
     * dayColors and dayBackgroundColors stay null and chooseType stays 0 (single choice) because
     * this constructor never sets them.
     */
    public CalendarStyle() {
        showLunar = true;
        showHoliday = true;
        showWeek = true;
        showTerm = true;
        showOtherMonth = true;
        textColor = Color.parseColor("#333333");
        lunarTextColor = Color.parseColor("#666666");
        todayColor = Color.parseColor("#47B351");
        holidayColor = Color.parseColor("#FFA600");
        backgroundColor = Color.WHITE;
        textSize = 22;
        lunarTextSize = 10;
        // drawable资源id
        backgroundRes = R.drawable.bg_calendar_chosen_day;
        offset = 0;
        keepLastClickDay = true;
    }
}
