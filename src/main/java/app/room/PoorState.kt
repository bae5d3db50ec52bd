/*
 * Carries one boolean poor flag, which can be read only through isPoor.
 */
package app.room

class PoorState(poor: Boolean) {
    private var poor: Boolean

    init {
        this.poor = poor
    }

    fun isPoor(): Boolean {
        return poor
    }
}
