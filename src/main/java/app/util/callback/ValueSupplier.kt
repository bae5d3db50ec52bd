/*
 * Supplier that takes no arguments and produces a value of type T on each call.
 */
package app.util.callback

interface ValueSupplier<T> {
    fun call(): T
}
