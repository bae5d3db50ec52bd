package rxadapter

import rxfunctions.ValueConsumer

internal class Function1Consumer(private val function: (Any?) -> Unit): ValueConsumer {

    /**
     * t is passed straight through, null included, with no cast or check.
     */
    override fun accept(t: Any?) = function(t)

}
