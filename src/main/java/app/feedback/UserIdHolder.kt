/*
 * Immutable wrapper that carries a single user id as a Long.
 */
package app.feedback

class UserIdHolder(val userId: Long) {
}
