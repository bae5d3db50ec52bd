/*
 * Receives either a Long value or a PopChatView from a chat component.
 */
package app.chat.callback

import com.pelnono.imbase.widget.pop.PopChatView

interface ChatCallback {
    fun callBack(value: Long)

    fun callBackPop(popChatDialog: PopChatView)
}
