package rxadapter

import io.reactivex.functions.Consumer as ValueConsumer

internal class Function1Consumer(private val function: (Any?) -> Unit): ValueConsumer<Any?> {

    /**
     * t is passed straight through, null included, with no cast or check.
     */
    override fun accept(t: Any?) = function(t)

}
