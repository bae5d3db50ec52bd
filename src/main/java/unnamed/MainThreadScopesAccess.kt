package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The helpers of MainThreadScopes.kt under the object name the callers use
 * (MainThreadScopes.getGlobalScope(), MainThreadScopes.runOnMain { }...).
 */
object MainThreadScopes {
    /** The shared main-thread scope. */
    @JvmStatic
    fun getGlobalScope(): CoroutineScope = unnamed.getGlobalScope()

    val globalScope: CoroutineScope
        @JvmName("globalScopeValue") get() = unnamed.getGlobalScope()

    @JvmStatic
    fun getScope(): CoroutineScope = unnamed.getGlobalScope()

    @JvmStatic
    fun scope(): CoroutineScope = unnamed.getGlobalScope()

    @JvmStatic
    fun mainScope(): CoroutineScope = unnamed.getGlobalScope()

    /** Runs [block] on the main thread (see funOnMain). */
    @JvmStatic
    fun runOnMain(block: () -> Unit) = funOnMain(block)

    /** Runs [block] off the main thread (see funOffMain): on the IO dispatcher when called from main. */
    @JvmStatic
    fun runDeferredOnMain(block: () -> Unit) = funOffMain(block)
}
