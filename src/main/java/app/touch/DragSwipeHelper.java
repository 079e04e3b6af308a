/*
 * ItemTouchHelper built with its own DragSwipeCallback, which is exposed so callers can set flags
 * and listeners after construction.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

public class DragSwipeHelper extends ItemTouchHelper {
    public DragSwipeCallback callback;

    public DragSwipeHelper() {
        this(new DragSwipeCallback());
    }

    private DragSwipeHelper(DragSwipeCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
