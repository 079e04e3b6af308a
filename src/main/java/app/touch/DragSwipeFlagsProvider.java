/*
 * Supplies per-item drag and swipe direction flags that override DragSwipeCallback's layout-based
 * defaults.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动及拖拽标识提供类
 */
public interface DragSwipeFlagsProvider {

    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
