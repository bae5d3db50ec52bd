package com.pelnono.user.model.enumconstants

/**
 * How SetSecurityPswActivity sets the password: the first password of the signed-in user, a new
 * one after a check by SMS code (1 to 3, from LoginOperateType 4, 5 and 7), or only handing the
 * encrypted password back to the caller (4).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SetPswType {
    companion object {
        const val SET = 0
        const val PSW_ERROR_MAX = 1
        const val FORGET_PSW = 2
        const val MODIFY_FORGET_PSW = 3
        const val RETURN_PSW = 4
    }
}
