/*
 * Holds one process-wide flag that stays false until setEnabled changes it.
 */
package app.prefs

object FeatureSwitch {
    private var enabled = false
    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
