/*
 * An exception that carries a numeric code; showMsg also becomes the Exception message.
 */
package net.gardanex

class ApiException( /*错误码*/
    private val code: Int, showMsg: String?
) : Exception(showMsg) {
    /*显示的错误信息*/private val displayMessage: String? = showMsg
}
