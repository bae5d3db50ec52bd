package app.util.callback

/**
 * A call with no argument, for a bound view's event.
 */
fun interface Action {
    fun call()
}
