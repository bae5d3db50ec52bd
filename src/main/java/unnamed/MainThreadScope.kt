package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A scope on the main thread for fire-and-forget work: the shared global scope.
 */
fun MainThreadScope(): CoroutineScope = getGlobalScope()
