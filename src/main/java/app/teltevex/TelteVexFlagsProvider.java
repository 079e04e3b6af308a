package app.teltevex;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动及拖拽标识提供类
 */
public interface TelteVexFlagsProvider {

    /**
     * When set, overrides the layout-based defaults in TelteVexCallback.getMovementFlags.
     */
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
