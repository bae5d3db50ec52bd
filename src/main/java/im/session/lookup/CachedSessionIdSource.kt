/*
 * Looks up a chat's session ID in the IM database and remembers each answer in the shared
 * ChatIdResolver cache. Chats with no session are stored as -1, so later calls for them skip the
 * query.
 */
package im.session.lookup

import chat.id.ChatIdLookup
import chat.id.ChatIdResolver
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.imdb.db.ImDb

/**
 * Resolves session ID from user_session_config, cached in ChatIdResolver.
 * <p>
 * 从 user_session_config 解析会话 ID，并使用 ChatIdResolver 缓存。
 */
class CachedSessionIdSource : ChatIdLookup {

    private val defaultSessionId = -1L

    override fun lookup(chatId: Long): Long? {
        synchronized(chatId as Any) {
            val s = ChatIdResolver.cache.get(chatId)
            // A cached default id marks a chat already known to have no session.
            if (s == null || s != getDefaultSessionId()) {
                // This point is reached with either no cache entry or a real ID, and a real ID is
                // returned straight from the cache.
                if (s != null && s != getDefaultSessionId()) {
                    return s
                }
                val curT = System.currentTimeMillis()
                val sessionId = ImDb.instance().userSessionConfigDao()
                    .selectSuitAbleSessionIdByChatIds(chatId)
                printWoodyMsg("selectSuitAbleSessionIdByChatIds cose: ${System.currentTimeMillis() - curT} ms")
                if (sessionId == null) {
                    // For example, chat 5 with no row caches -1 and returns null here. The next
                    // lookup finds -1 and returns null at the end without querying.
                    ChatIdResolver.cache.put(chatId, getDefaultSessionId())
                } else {
                    ChatIdResolver.cache.put(chatId, sessionId)
                }
                printWoodyMsg("selectSuitAbleSessionIdByChatIds put $chatId value:$sessionId")
                return sessionId
            }
        }
        return null
    }

    fun getDefaultSessionId(): Long {
        return defaultSessionId
    }
}
