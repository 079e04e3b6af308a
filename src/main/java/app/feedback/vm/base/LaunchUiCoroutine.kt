/*
 * Holds a suspend block and runs it with the given scope as receiver.
 */
package app.feedback.vm.base

import kotlinx.coroutines.CoroutineScope

class LaunchUiCoroutine(
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun launchUi(scope: CoroutineScope) {
        scope.block()
    }
}
