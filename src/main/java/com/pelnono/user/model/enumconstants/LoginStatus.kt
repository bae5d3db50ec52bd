/*
 * Names the Int result codes of a login attempt. The code 0 means success, the codes 1 to 14 cover
 * the other outcomes, and one hint code stands outside that range.
 */
package com.pelnono.user.model.enumconstants

/**
 * @Desc: 登录状态
 */
@Retention(AnnotationRetention.SOURCE)//不会保存在class文件中
annotation class LoginStatus{
    companion object {
        const val SUCCESS = 0
        const val UN_REGISTER = 1
        const val RECORD = 2
        const val CODE_ERR = 3
        const val CODE_OVER_TIME = 4
        const val FREQUENTLY = 5
        const val UN_DEVICED_ID = 6
        const val CODE_ERR_MAX = 7
        const val YD_TOKEN_ERROR = 8
        const val YD_VALIDATE_ERROR = 9
        const val NEED_LOGIN_HG_WORK = 10

        //辅助验证登录
        const val FRIEND_AUX_ERROR = 11                //辅助验证失败
        const val FRIEND_AUX_ERROR_MAX = 12             //辅助验证次数达到上限
        const val NO_USER = 13                          //没有记录
        const val AUX_VALIDATION_CHECK = 14             //需要进行辅助人验证


        /**
         * At 20002 this value sits far outside the run 0 to 14, so any range check or array lookup
         * by status must handle it separately.
         */
        const val PASSWORD_ERROR_HINT = 20002            //需要输入密码
    }
}
