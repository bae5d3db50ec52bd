/*
 * Mutable Long value starting at 0, with enabled and muted flags that both start false.
 */
package chat.state

class ToggleState {
    var value = 0L
    var enabled = false
    var muted = false
}
