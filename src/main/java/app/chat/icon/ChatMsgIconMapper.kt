/*
 * Turns a chat message row into an icon value by asking an ordered list of resolvers, and
 * separately maps numeric type codes to string resources. The two lookups share no state.
 */
package app.chat.icon

import prilera.GroupPrileRaType
import prilera.SinglePrileRaType
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * 聊天消息图标映射工具类
 */
object ChatMsgIconMapper {
    // 类型到图标字符串资源的映射表
    private var iconResIds = mapOf<Int, Int>(
        16 to R.string.ait,
        48 to R.string.icon_pending_location,
        32 to R.string.iconfont_recode_video,
        64 to R.string.icon_pending_notification,
        4096 to R.string.icon_pending_message
    )

    fun iconCount(): Int = iconResIds.size

    // 依次交给各解析器处理，返回第一个非空结果，均无结果时返回 0
    fun resolveIcon(chatMsgTable: ChatMsgTable): Int {
        for (resolver in resolvers) {
            val icon = resolver.resolve(chatMsgTable)
            if (icon != null) {
                return icon
            }
        }
        return 0
    }

    /**
     * Returns null for any code outside the five keys. For example, 16 gives R.string.ait while 17
     * gives null.
     */
    fun iconResFor(item: Int): Int? {
        return iconResIds[item]
    }

    /**
     * Order matters: SinglePrileRaType is asked before GroupPrileRaType, so if both would return
     * non-null, the single one wins.
     */
    private var resolvers = arrayListOf<ChatMsgIconResolver>(
        SinglePrileRaType(),
        GroupPrileRaType()
    )
}
