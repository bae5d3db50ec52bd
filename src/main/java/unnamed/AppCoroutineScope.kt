package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A scope that lives as long as the app, on the main thread: work launched in it outlives the
 * screen that started it, and one failed job does not cancel the others.
 */
object AppCoroutineScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun get(): CoroutineScope = scope
}
