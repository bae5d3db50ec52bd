package unnamed

import android.os.Looper
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val globalScope = AtomicReference<Any?>()

/**
 * Get the main scope, creating it on first use.
 *
 * @return the main scope.
 */
fun getGlobalScope(): CoroutineScope {
    // Lock-free lazy creation. If another thread wins the compareAndSet, the losing scope is
    // discarded and the loop returns the winner's.
    while (true) {
        val curr = globalScope.get() as CoroutineScope?
        if (curr != null) return curr

        val next = ContextScope(Dispatchers.Main.immediate)
        if (globalScope.compareAndSet(null, next)) return next
    }
}

/**
 * Determine whether current thread is main thread.
 *
 * @return true if current thread is main thread. Otherwise false.
 */
val isMainThread: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()

/**
 * Run [block] off the main thread.
 *
 * If the current thread is the main thread, launch the code on the IO dispatcher. If not, run the code
 * synchronously.
 */
fun funOffMain(block: () -> Unit) {
    if (isMainThread) {
        // Launched in the shared supervisor scope, so one failing block does not cancel other
        // launched blocks.
        getGlobalScope().launch(Dispatchers.IO) { block() }
    } else {
        block()
    }
}

/**
 * Run [block] on main thread.
 *
 * If the current thread is the main thread, run the code synchronously. If not, post the code to the main thread
 * asynchronously.
 */
fun funOnMain(block: () -> Unit) {
    if (isMainThread) {
        block()
    } else {
        // Reached only from a background thread, so the block always runs later on the main
        // thread, never inline.
        getGlobalScope().launch(Dispatchers.Main) { block() }
    }
}
