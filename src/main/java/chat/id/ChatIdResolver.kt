/*
 * Resolves a chat id to another id by querying session-id sources in turn, each through a new
 * SessionIdResolver built for that call.
 */
package chat.id

import com.pelnono.imbase.utils.ExpiringCache
import im.session.lookup.CachedSessionIdSource
import im.session.lookup.RelationSessionIdSource
import im.session.lookup.SessionIdResolver

/**
 * 根据 chatId 解析对应 ID 的工具对象。
 */
object ChatIdResolver {

    // 对外提供的共享缓存
    val cache = ExpiringCache<Long, Long>(256, 100L)

    /**
     * Example: the cached source gives 7 and relation source 0 gives nothing, so the result is 7;
     * if source 0 gives 3, the result is null.
     */
    fun resolveChatId(chatId: Long): Long? {
        val direct = SessionIdResolver(CachedSessionIdSource()).resolveSessionId(chatId)
        // 首个来源无结果时，改用参数为 1 的来源查询
        if (direct == null) return SessionIdResolver(RelationSessionIdSource(1)).resolveSessionId(chatId)
        // 参数为 0 的来源同样有结果时返回 null
        if (SessionIdResolver(RelationSessionIdSource(0)).resolveSessionId(chatId) != null) return null
        return direct
    }

}
