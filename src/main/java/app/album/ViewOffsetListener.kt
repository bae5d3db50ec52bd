/*
 * Callback told of a view's new left/top offset, or that it was reset.
 */
package app.album

interface ViewOffsetListener {
    fun onOffsetChanged(left: Float, top: Float)
    fun onReset()
}
