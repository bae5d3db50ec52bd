package app.chat.callback

/**
 * 点了对象，还要对对象进行点击时的 检查、操作
 */
interface CheckOperateListener<T> {

    // 检查对象本身是否可以操作
    fun check(item: T, position: Int)

    // 对选中对象进行操作
    fun operate(item: T, position: Int)
}
