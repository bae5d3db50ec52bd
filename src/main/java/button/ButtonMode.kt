package button

/**
 * type holds the numeric code 1, 2 or 3 for each mode.
 */
enum class ButtonMode(val type: Int) {
    /**
     * 仅文字
     */
    ONLY_WITH_TEXT(1),

    /**
     * 多按钮
     */
    MUTI_BTNS(2),

    /**
     * 文字 + 按钮
     */
    MIX(3);
}
