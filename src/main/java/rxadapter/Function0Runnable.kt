/*
 * Wraps a no-argument Kotlin lambda as an RxJava Action that invokes it on run.
 */
package rxadapter

import io.reactivex.functions.Action

internal class Function0Runnable(private val function: () -> Unit) : Action {

    override fun run() = function()

}
