/*
 * Reads today's date from a Calendar in the default time zone.
 */
package base.util;

import java.util.Calendar;

public class DateArrayUtil {

    /**
     * Today as {year, month (1-12), day}.
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
