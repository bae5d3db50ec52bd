/*
 * Wraps one time value stored as a string, with no getter.
 */
package app.room

class TimeStamp(time: String) {
    private var time: String

    init {
        this.time = time
    }
}
