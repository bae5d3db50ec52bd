/*
 * Holds a private count that starts from the companion constant, which is 2.
 */
package chat.state

class LimitConfig {
    private var count = defaultCount

    companion object {
        private const val defaultCount = 2
    }
}
