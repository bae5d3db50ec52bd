/*
 * Callback that receives one value of type T and returns nothing.
 */
package app.util.callback

interface ValueCallback<T> {
    fun call(t: T)
}
