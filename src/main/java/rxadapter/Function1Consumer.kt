/*
 * Wraps a one-argument Kotlin lambda as an RxJava Consumer, passing each accepted value, null
 * included.
 */
package rxadapter

import io.reactivex.functions.Consumer

internal class Function1Consumer(private val function: (Any?) -> Unit): Consumer<Any?> {

    override fun accept(t: Any?) = function(t)

}
