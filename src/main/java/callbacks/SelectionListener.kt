/*
 * Callback with two integer notifications, select with num and smoothPosition with position.
 */
package callbacks

interface SelectionListener {
    fun select(num: Int)
    fun smoothPosition(position: Int)
}
