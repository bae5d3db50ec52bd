package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A scope which delegates to a context.
 */
internal class ContextScope(context: CoroutineContext) : CoroutineScope, Closeable {
    /** A new supervisor job, followed by [context] and the scope's own context element. */
    private val context: CoroutineContext = SupervisorJob() + context + ScopeContextElement()

    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Cancels the SupervisorJob, which cancels every coroutine launched in this scope. After close
     * it launches nothing new.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
