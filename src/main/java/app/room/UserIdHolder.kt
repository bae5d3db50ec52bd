/*
 * Wraps one user id set at construction, with no getter to read it.
 */
package app.room

class UserIdHolder(userId: Long) {
    private val userId: Long

    init {
        this.userId = userId
    }
}
