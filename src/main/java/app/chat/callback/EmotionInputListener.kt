/*
 * Receives emoji picks by name and backspace presses from an emotion input panel.
 */
package app.chat.callback

interface EmotionInputListener {

    /**
     * 选中表情/emoji
     * @param emotionName
     */
    fun selectedEmoji(emotionName: String)

    /**
     * 点击删除按钮
     */
    fun selectedBackSpace()
}
