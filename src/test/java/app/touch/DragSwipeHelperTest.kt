/*
 * Drives the callback of DragSwipeHelper directly on a RecyclerView under Robolectric. It checks
 * the default movement flags for a horizontal linear layout and for a grid, then checks that a
 * flagsProvider overrides them. It also checks that moves, swipes and selection changes reach
 * moveListener and selectionListener in the order they happen.
 */
package app.touch

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DragSwipeHelperTest {
    @After fun tearDown() { stopKoin() }

    @Test fun flagsByLayoutAndEventsToListeners() {
        val ctx = RuntimeEnvironment.getApplication()
        val rv = RecyclerView(ctx)
        val helper = DragSwipeHelper()
        helper.attachToRecyclerView(rv)
        val cb = helper.callback
        val a = object : RecyclerView.ViewHolder(View(ctx)) {}
        rv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        // Horizontal list: drag LEFT|RIGHT (4+8=12), swipe UP|DOWN (1+2=3).
        assertEquals(makeMovementFlags(12, 3), cb.getMovementFlags(rv, a))
        rv.layoutManager = GridLayoutManager(ctx, 3)
        // Grid: drag in all four directions (1+2+4+8=15), swipe LEFT|RIGHT (12).
        assertEquals(makeMovementFlags(15, 12), cb.getMovementFlags(rv, a))
        cb.flagsProvider = object : DragSwipeFlagsProvider {
            override fun getDragFlags(r: RecyclerView, h: RecyclerView.ViewHolder) = 3
            override fun getSwipeFlags(r: RecyclerView, h: RecyclerView.ViewHolder) = 4
        }
        assertEquals(makeMovementFlags(3, 4), cb.getMovementFlags(rv, a))
        // With no moveListener set, onMove reports false.
        assertEquals(false, cb.onMove(rv, a, a))

        val seen = mutableListOf<String>()
        cb.moveListener = object : ItemMoveListener {
            override fun onMove(s: RecyclerView.ViewHolder, t: RecyclerView.ViewHolder) = seen.add("move")
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder) { seen.add("swipe") }
        }
        cb.selectionListener = SelectionListener { _, state -> seen.add("state$state") }
        // ACTION_STATE_SWIPE is 1, hence the entry "state1".
        cb.onSelectedChanged(a, ItemTouchHelper.ACTION_STATE_SWIPE)
        // onMove passes on the listener's result, and seen.add returns true.
        assertEquals(true, cb.onMove(rv, a, a))
        cb.onSwiped(a, ItemTouchHelper.LEFT)
        // Together, onSelectedChanged(null, 0) and clearView must report state 0 exactly once,
        // since the expected list holds a single "state0".
        cb.onSelectedChanged(null, 0)
        cb.clearView(rv, a)
        assertEquals(listOf("state1", "move", "swipe", "state0"), seen)
    }
}
