package im.session.lookup

import chat.id.ChatIdLookup
import com.pelnono.imdb.db.ImDb

/**
 * Resolves session ID from user_session_config_relation by session type.
 * <p>
 * 根据会话类型从 user_session_config_relation 解析会话 ID。
 */
class RelationSessionIdSource(private val sessionType: Int) : ChatIdLookup {

    /**
     * The DAO result is returned as is. Unlike CachedSessionIdSource, nothing is cached here.
     */
    override fun lookup(chatId: Long): Long? {
        return ImDb.instance().userSessionConfigRelationDao().judgeIsInSessionGroup(chatId, sessionType)
    }
}
