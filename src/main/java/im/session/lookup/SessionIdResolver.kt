package im.session.lookup

import chat.id.ChatIdLookup

/**
 * Resolves a session ID for a given chat ID using a configurable lookup strategy.
 */
class SessionIdResolver(private val strategy: ChatIdLookup) {

    /**
     * Returns null whenever the strategy finds no session for the chat.
     */
    fun resolveSessionId(chatId: Long): Long? {
        return strategy.lookup(chatId)
    }
}
