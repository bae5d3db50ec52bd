/*
 * Carries a single read-only Long userId that is set at construction.
 */
package chat.state

class UserIdHolder(val userId: Long)
