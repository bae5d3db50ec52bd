package chat.id

/**
 * 根据 chatId 查询对应 ID 的接口
 */
fun interface ChatIdLookup {
    /**
     * As a fun interface, it can be given as a lambda; the result is nullable.
     */
    fun lookup(chatId: Long): Long?
}
