/*
 * Contract for a component that handles the back key and reports a Boolean outcome.
 */
package app.backpress

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
