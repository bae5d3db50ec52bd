/*
 * Combines emoji-input and voice-recording callbacks with chat-keyboard actions (adding own emoji,
 * tapping custom function entries, sending text) into one listener that a keyboard view reports
 * to.
 */
package com.pelnono.imbase.widget.kbview

import app.chat.callback.EmotionInputListener
import com.pelnono.imbase.listener.VoiceRecordListener
import com.pelnono.imbase.model.entity.MenuEntity

/**
 * Description: 输入气泡的组合
 */
interface TabChatKbViewListener : EmotionInputListener,
    VoiceRecordListener {

    // 添加自己表情
    fun addMyEmoji()

    // 自定义功能模块的点击事件
    fun txModelFuncClick(
        pos: Int,
        entity: MenuEntity
    )

    // 发送文字
    fun send(text: String)

    // 取消录音
    override fun onCancelRecord(){
        // Only forwards to the inherited default, so implementers need not override it.
        super.onCancelRecord()
    }

    override fun onSendVoice(
        voicePath: String,
        duration: Long
    )

    override fun selectedEmoji(emoji: String)

    override fun selectedBackSpace()
}
