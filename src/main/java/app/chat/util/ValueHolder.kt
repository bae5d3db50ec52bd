package app.chat.util

/**
 * 用于传递字符串（可能为 null）的封装类。
 */
class ValueHolder {
    /**
     * 字符串值，可能为 null
     */
    var value: String? = null
        /**
         * The setter is private and the class never sets it, so value always reads as null.
         */
        private set
}
