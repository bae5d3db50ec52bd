/*
 * Wraps a single Long period value, with no getter to read it.
 */
package app.room

class PeriodHolder(period: Long) {
    private var period: Long

    init {
        this.period = period
    }
}
