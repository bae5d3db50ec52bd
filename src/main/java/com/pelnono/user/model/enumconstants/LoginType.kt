/*
 * Names the Int codes for the ways a user can log in; the values 90 to 95 cover the
 * verification-based logins.
 */
package com.pelnono.user.model.enumconstants

@Retention(AnnotationRetention.SOURCE)//不会保存在class文件中
annotation class LoginType{
    companion object {
        const val CODE = 0                          //验证码登录
        const val PWD = 1                           //密码登录
        const val ONE_KEY_LOGIN = 8                 //一键登录
        const val MOBILE_AUTH = 9

        const val AUXVALIDATION = 90                //辅助验证登录

        /**
         * Declared before 92 to 94 although its value is higher, so the listing is not in numeric
         * order.
         */
        const val NEW_DEVICE_LOGIN = 95             //新设备登录
        const val AUXVALIDATION_FRIEND = 92         //辅助人验证登录
        const val AUXVALIDATION_REALNAME = 93       //智能实名认证
        const val AUXVALIDATION_PWD = 94            //验证账号密码登录

    }
}
