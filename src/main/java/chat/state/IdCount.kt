/*
 * Pairs a private Long id with a public read-only Int itemCount.
 */
package chat.state

class IdCount(private val id: Long, val itemCount: Int)
