/*
 * Extends ItemTouchHelper.Callback with behavior set through public fields: toggles for long-press
 * drag and swipe, an optional flags provider, and listeners. Movement flags come from the provider
 * when one is set; otherwise they depend on the layout manager type and orientation. During a
 * swipe the item fades in proportion to how far it has moved. Moves and swipes are forwarded to
 * moveListener. Active selection states go to selectionListener from onSelectedChanged, while the
 * return to idle is reported from clearView with the released holder.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper.Callback扩展类
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    public boolean longPressDragEnabled;
    public boolean swipeEnabled;
    public ItemMoveListener moveListener;
    public SelectionListener selectionListener;
    public DragSwipeFlagsProvider flagsProvider;

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (selectionListener != null) {
            selectionListener.onSelectedChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (flagsProvider != null) {
            // When a provider is set, it fully replaces the layout-based defaults below.
            return makeMovementFlags(flagsProvider.getDragFlags(recyclerView, viewHolder), flagsProvider.getSwipeFlags(recyclerView, viewHolder));
        }
        // 方向标志位：上1 下2 左4 右8
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is checked first because it extends LinearLayoutManager, which also
        // makes the cast valid.
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // 15 allows dragging in all four directions. Swipe is 3 (up and down) for
                // horizontal grids and 12 (left and right) for vertical ones.
                return makeMovementFlags(15, 3);
            } else {
                return makeMovementFlags(15, 12);
            }
        }
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Swipe always runs across the scroll axis and drag runs along it: horizontal
                // lists drag left/right (12) and swipe up/down (3).
                return makeMovementFlags(12, 3);
            } else {
                return makeMovementFlags(3, 12);
            }
        }
        // Any other layout manager gets no drag or swipe directions.
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 1：滑动状态
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = 1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // Fades by the swipe distance across the list axis: with dY 50 and item height
                    // 200, alpha is 0.75. Non-linear layouts keep alpha 1.
                    alpha = 1 - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        // super applies the dX/dY translation after the alpha is set.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (moveListener != null) {
            // The listener's result is returned to ItemTouchHelper as whether the move happened.
            // Without a listener, moves are refused.
            return moveListener.onMove(source, target);
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0：空闲状态
        if (selectionListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            selectionListener.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (moveListener != null) {
            // The swipe direction is not passed on to the listener.
            moveListener.onSwiped(viewHolder);
        }
    }
}
