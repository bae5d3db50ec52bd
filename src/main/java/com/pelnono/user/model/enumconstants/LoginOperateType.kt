/*
 * Names the Int codes 0 to 11 for login-related operations as companion constants of an annotation
 * whose SOURCE retention leaves nothing of the annotation in compiled classes.
 */
package com.pelnono.user.model.enumconstants

/**
 * @Desc: 登录操作类型
 */
@Retention(AnnotationRetention.SOURCE)//不会保存在class文件中
annotation class LoginOperateType{
    companion object {
        const val LOGIN = 0
        const val BIND_PHONE = 1
        const val SEND_CODE = 2
        const val LOGIN_PSW_OR_CODE = 3
        /**
         * Codes 4 to 7 follow the AuxValFromType scenarios 0 to 3 in the same order, each four
         * higher; for example, scenario 1 maps to 5.
         */
        const val PSW_ERROR_MAX_TO_AUX_SEND_CODE = 4                    //PSW_ERROR_MAX
        const val FORGET_PSW_TO_AUX_SEND_CODE = 5                       //FROM_LOGIN_FROGET_PSW
        const val UN_DEVICED_ID_TO_AUX_SEND_CODE = 6                    //UN_DEVICED_ID
        const val FROM_MODIFY_PSW_TO_AUX_SEND_CODE = 7                  //MODIFY_PSW_FORGET_PSW
        const val CANCELLATION_SEND_CODE = 8                            //注销账号
        const val DEPUTY_BIND = 9                                       //副账号绑定
        const val DEPUTY_BIND_SEND_CODE = 10                            //副账号绑定
        const val PASSWORD_VALIDATION = 11                              //密码验证
    }
}
