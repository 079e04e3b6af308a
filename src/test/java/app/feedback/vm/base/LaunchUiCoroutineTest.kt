/*
 * Checks that launchUi runs its block with the passed CoroutineScope as receiver. The block must
 * already have run when launchUi returns.
 */
package app.feedback.vm.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test

class LaunchUiCoroutineTest {
    @Test fun blockRunsInTheGivenScope() {
        var got: CoroutineScope? = null
        val task = LaunchUiCoroutine { got = this }
        runBlocking {
            task.launchUi(this)
            assertSame(this, got)
        }
    }
}
