package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Marks the context of a [ContextScope].
 */
internal class ScopeContextElement : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ScopeContextElement>
}
