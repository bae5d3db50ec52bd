/*
 * Class whose constructor takes an optional Long chatId, defaulting to null.
 */
package chat.state

class ChatIdParam(chatId: Long? = null)
