/*
 * Wraps a single chat id, set once at construction, with no getter.
 */
package app.room

class ChatIdHolder(chatId: Long) {
    private val chatId: Long

    init {
        this.chatId = chatId
    }
}
