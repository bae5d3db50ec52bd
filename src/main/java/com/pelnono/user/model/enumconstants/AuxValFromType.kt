package com.pelnono.user.model.enumconstants

/**
 * @Desc: 辅助验证 - 场景类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AuxValFromType{
    /**
     * These are plain Ints. SOURCE retention means the annotation marks the intended values only
     * at compile time.
     */
    companion object {
        const val FROM_PSW_ERROR_MAX = 0            //密码错误次数最大
        const val FROM_LOGIN_FROGET_PSW = 1         //登录 - 忘记密码
        const val FROM_LOGIN_AUX_UNDEVICE = 2       //登录 - 非设备登录
        const val FROM_MODIFY_PSW_FORGET_PSW = 3    //修改密码 - 忘记原密码
    }
}
