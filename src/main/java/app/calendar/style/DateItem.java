/*
 * Plain data holder for one calendar date entry; getType returns its type field.
 */
package app.calendar.style;

public class DateItem {
    public int type;
    public int[] dateValues;
    public String solarText;
    public String lunarText;
    public String festival;
    public String[] labels;

    public int getType() {
        return type;
    }
}
