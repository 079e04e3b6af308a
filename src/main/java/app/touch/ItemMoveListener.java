/*
 * Receives drag moves, whose boolean result goes back to ItemTouchHelper, and completed swipes.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表item移动及滑动监听器
 */
public interface ItemMoveListener {

    boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onSwiped(RecyclerView.ViewHolder viewHolder);

}
