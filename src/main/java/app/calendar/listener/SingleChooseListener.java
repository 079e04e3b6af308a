/*
 * Callback that receives the view and the DateItem picked in a single choice.
 */
package app.calendar.listener;

import app.calendar.style.DateItem;

import android.view.View;

public interface SingleChooseListener {
    void onSingleChoose(View date_PickerView, DateItem date);
}
