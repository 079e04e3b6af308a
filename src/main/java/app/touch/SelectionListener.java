/*
 * Notified by DragSwipeCallback when a drag or swipe starts and when it returns to idle.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item选择监听器
 */
public interface SelectionListener {

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

}
