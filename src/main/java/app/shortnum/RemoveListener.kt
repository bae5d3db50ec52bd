/*
 * A single callback, notifyRemove, that takes no arguments.
 */
package app.shortnum

interface RemoveListener {
    fun notifyRemove()
}
