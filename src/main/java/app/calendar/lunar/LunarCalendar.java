package app.calendar.lunar;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

/**
 * 农历数据表，1900-2100年，由cn.6tail:lunar计算得出
 */
public class LunarCalendar {

    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;

    /**
     * Two ints a year from 1900: the first has bit (month - 1) set for each 30-day month and bit 12
     * for a 30-day leap month; the second holds the leap month (0 for none) in bits 4 to 7.
     */
    public static final int[] lunarInfo = new int[(MAX_YEAR - MIN_YEAR + 1) * 2];

    static {
        for (int year = MIN_YEAR; year <= MAX_YEAR; year++) {
            LunarYear lunarYear = LunarYear.fromYear(year);
            int bigMonths = 0;
            for (LunarMonth month : lunarYear.getMonthsInYear()) {
                if (month.getDayCount() == 30) {
                    bigMonths |= 1 << (month.isLeap() ? 12 : month.getMonth() - 1);
                }
            }
            lunarInfo[(year - MIN_YEAR) * 2] = bigMonths;
            lunarInfo[(year - MIN_YEAR) * 2 + 1] = lunarYear.getLeapMonth() << 4;
        }
    }

    /**
     * 农历某月天数
     *
     * @param lunarYear 农历年
     * @param month     农历月（负数代表闰月）
     * @return 29或30
     */
    public static int daysInMonth(int lunarYear, int month) {
        int bit = month < 0 ? 12 : month - 1;
        return (lunarInfo[(lunarYear - MIN_YEAR) * 2] >> bit & 1) == 1 ? 30 : 29;
    }
}
