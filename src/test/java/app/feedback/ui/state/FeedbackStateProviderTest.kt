/*
 * Builds the feedback empty-state view with FeedbackStateProvider under Robolectric and wraps it
 * in a BaseViewHolder. It then checks that the provider's slot getters find the title, subtitle
 * and action texts and an ImageView icon in that view. The holder is the only link between
 * createEmptyView and the getters, so the getters must look their views up in the created layout.
 */
package app.feedback.ui.state

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedbackStateProviderTest {
    /**
     * Stops the global Koin context after each test so the next test can start a fresh one.
     */
    @After fun tearDown() { stopKoin() }

    @Test fun emptyViewAndItsSlots() {
        // The FrameLayout serves only as the parent passed to createEmptyView.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val provider = FeedbackStateProvider()
        val holder = BaseViewHolder(provider.createEmptyView(parent))
        assertEquals("暂无反馈", (provider.getTitleView(holder) as TextView).text.toString())
        assertEquals("您提交的意见会显示在这里", (provider.getSubtitleView(holder) as TextView).text.toString())
        assertEquals("去反馈", (provider.getActionView(holder) as TextView).text.toString())
        assertTrue(provider.getIconView(holder) is ImageView)
    }
}
