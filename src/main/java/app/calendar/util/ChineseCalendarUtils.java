/*
 * Converts between lunar month numbers, where a negative value marks the leap month, and a
 * sequential "month sway" numbering in which the leap month takes its own slot right after its
 * base month. Builds month-name arrays with the leap month inserted and names lunar days. Gives
 * month lengths, with lunar lengths delegated to LunarCalendar and solar lengths taken from
 * GregorianCalendar. A leap value of 0 means the year has no leap month in every method.
 */
package app.calendar.util;

import app.calendar.lunar.LunarCalendar;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class ChineseCalendarUtils {
    public static final String[] MONTH_NAMES = {
            "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"
    };

    public static final String[] DAY_NAMES = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"
    };

    public static HashMap<Integer, String[]> monthNamesCache = new HashMap<>();

    /**
     * 获取农历月份的天数
     *
     * @param chineseYear 农历年
     * @param month       农历月
     * @return 该月天数
     */
    public static int getLunarMonthDays(int chineseYear, int month) {
        return LunarCalendar.daysInMonth(chineseYear, month);
    }

    /**
     * 把农历月份转成中国人习惯的月份
     *
     * @param chineseMonth 农历月份（负数代表闰月，正数代表非闰月）
     * @param monthLeap    农历闰月月份（负数）
     */

    public static int convertChineseMonthToMonthSway(int chineseMonth, int monthLeap) {
        if (monthLeap > 0) {
            throw new IllegalArgumentException("convertChineseMonthToMonthSway monthLeap should be in range of [-12, 0]");
        }
        if (monthLeap == 0) { //没有闰月
            return chineseMonth;
        }
        // Example with leap month -4: chineseMonth -4 gives 5, 3 and 4 stay unchanged, and 5 gives
        // 6, so the months 1,2,3,4,leap 4,5…12 map onto 1…13.
        if (chineseMonth == monthLeap) { //闰月
            return -chineseMonth + 1; //闰月在非闰中国人习惯月份列表的位置
        } else if (chineseMonth < -monthLeap + 1) {// 如果小于闰月在非闰中国人习惯月份列表的位置，说明未达到闰月，原月返回
            return chineseMonth;
        } else { //大于闰月在非闰中国人习惯月份列表的位置，加1来兼容
            return chineseMonth + 1;
        }
    }

    /**
     * 把中国人习惯的月份，转成农历月份
     * 参考{@link #convertChineseMonthToMonthSway}
     *
     * @param monthSway 中国人习惯的月份
     * @param monthLeap 农历闰月月份（负数）
     * @return 农历月份（负数代表闰月，正数代表非闰月）
     */
    public static int convertMonthSwayToChineseMonth(int monthSway, int monthLeap) {
        if (monthLeap > 0) {
            throw new IllegalArgumentException("convertChineseMonthToMonthSway monthLeap should be in range of [-12, 0]");
        }
        if (monthLeap == 0) { // 没有闰月时，原数返回
            return monthSway;
        }
        // This is the inverse of convertChineseMonthToMonthSway. With leap -4: sway 5 returns -4,
        // sway 4 returns 4, and sway 6 returns 5.
        if (monthSway == -monthLeap + 1) { // 如果等于闰月在非闰中国人习惯月份列表的位置
            return monthLeap; // 取回闰月
        } else if (monthSway < -monthLeap + 1) { // 如果小于闰月在非闰中国人习惯月份列表的位置，则不用动，原月返回
            return monthSway;
        } else { // 如果大于闰月在非闰中国人习惯月份列表的位置，则将剔除闰月
            return monthSway - 1;
        }
    }

    /**
     * 月份名称数组
     *
     * @param monthLeap 农历闰月月份（负数）
     */
    public static String[] getMonthNames(int monthLeap) {
        if (monthLeap == 0) { //没有闰月
            return MONTH_NAMES;
        } else if (monthLeap < -12 || monthLeap > 0) {
            throw new IllegalArgumentException("month should be in range of [-12, 0]");
        }

        // The cache is keyed by the positive leap month, so -4 and 4 share the entry at key 4.
        monthLeap = Math.abs(monthLeap);

        // by cache to improve efficiency
        String[] months = monthNamesCache.get(monthLeap);
        // The same cached array instance is returned on every later call for this leap month, so a
        // caller that writes into it changes what others see.
        if (months != null && months.length == 13) {
            return months;
        }

        months = new String[13];
        // With leap 4, indexes 0..3 hold the first four names, index 4 holds "闰" plus the fourth
        // name, and the second copy moves names 5..12 into indexes 5..12.
        System.arraycopy(MONTH_NAMES, 0, months, 0, monthLeap); //闰月前到下标
        months[monthLeap] = "闰" + getMonthName(monthLeap);
        System.arraycopy(MONTH_NAMES, monthLeap, months, monthLeap + 1, MONTH_NAMES.length - monthLeap);

        monthNamesCache.put(monthLeap, months);
        return months;
    }

    /**
     * 得到day名称
     *
     * @param day 农历日（1-30）
     * @return day名称
     */
    public static String getDayName(int day) {
        if (day <= 0 || day >= 31) {
            throw new IllegalArgumentException("day should be in range of [1, 30] day is " + day);
        }
        // day 1 maps to index 0 and day 30 maps to index 29.
        return DAY_NAMES[day - 1];
    }

    /**
     * 得到农历闰月
     *
     * @param chineseYear 要查询的农历年
     * @return 闰月月份(-12~-1)
     */
    public static int getLeapMonth(int chineseYear) {
        // Shift binds tighter than &, so this reads bits 4–7 of the second entry for the year, at
        // index (year − 1900) × 2 + 1. The value is negated so callers get the negative leap
        // convention, where 0 means no leap month.
        int li = LunarCalendar.lunarInfo[(chineseYear - 1900 + 0) * 2 + 1] >> 4 & 0xf;
        return -li;
    }


    /**
     * 得到一个月份的名称
     *
     * @param month 农历月份（1-12）
     * @return 月份名称
     */
    public static String getMonthName(int month) {
        if (month <= 0 || month >= 13) {
            throw new IllegalArgumentException("month should be in range of [1, 12] month is " + month);
        }
        return MONTH_NAMES[month - 1];
    }

    /**
     * 获取月份天数
     *
     * @param chineseYear 要查询的年
     * @param month       要查询的月份
     * @return 天数
     */
    public static int getMonthDays(int chineseYear, int month, boolean isLeap) {
        if (isLeap) {
            return getSolarMonthDays(chineseYear, month);
        } else {
            // Turns the sway month into a lunar month using this year's leap month before asking
            // LunarCalendar for its length.
            return LunarCalendar.daysInMonth(chineseYear, ChineseCalendarUtils.convertMonthSwayToChineseMonth(month, ChineseCalendarUtils.getLeapMonth(chineseYear)));
        }
    }

    /**
     * 获取月份天数
     *
     * @param year  公历年
     * @param month 公历月(1-12)
     * @return 天数 28-31
     */
    public static int getSolarMonthDays(int year, int month) {
        // GregorianCalendar months are 0-based and day 0 rolls back one day. Passing the 1-based
        // month as is therefore lands on the last day of that month: month 2 becomes March day 0,
        // which is 28 or 29.
        return new java.util.GregorianCalendar(year, month, 0).get(GregorianCalendar.DAY_OF_MONTH);
    }
}
