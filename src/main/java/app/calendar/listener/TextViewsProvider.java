/*
 * Supplies an array of TextViews for a given view and DateItem.
 */
package app.calendar.listener;

import app.calendar.style.DateItem;

import android.view.View;
import android.widget.TextView;

public interface TextViewsProvider {
    TextView[] getTextViews(View relativeView, DateItem date);
}
