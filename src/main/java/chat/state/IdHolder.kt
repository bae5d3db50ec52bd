/*
 * Holds a mutable Long id that starts at 0L until it is assigned.
 */
package chat.state

class IdHolder {
    var id: Long = 0L
}
