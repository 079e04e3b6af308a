/*
 * Callback that receives a pager position and an int date array when the page changes.
 */
package app.calendar.listener;

public interface PagerListener {
    void onPagerChanged(int position, int[] date);
}
