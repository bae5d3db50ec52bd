/*
 * Single-method callback that reports the chosen menu option as an Int type.
 */
package app.chat.callback

/**
 * 监听菜单选项
 */
interface MenuChooseListener {

    fun chooseMenu(menuType: Int)
}
