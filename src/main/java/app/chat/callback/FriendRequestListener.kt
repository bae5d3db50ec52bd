package app.chat.callback

/**
 * 加入通讯录
 */
interface FriendRequestListener {

    // 拒绝
    fun rejectFn(userId: Int)

    // 同意
    fun agreedFn(userId: Int)
}
