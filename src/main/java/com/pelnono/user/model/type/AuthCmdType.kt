/*
 * Defines a source-only marker annotation whose companion holds the authorization command codes
 * 100 to 109, one named constant per request or approval between the listed parties.
 */
package com.pelnono.user.model.type

/**
 * With SOURCE retention the annotation is dropped at compile time. It only tags Int parameters and
 * fields meant to hold one of these codes and is never checked at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AuthCmdType {
    companion object {
        /**
         * 购地驾驶舱申请使用购地帐号登录IM
         */
        const val GOU_DRIVE_AGREE_IM_AUTH = 101

        /**
         * 申请购地驾驶舱
         */
        const val IM_APPLY_GOU_DRIVE_AUTH = 100

        /**
         * 授权企业目录的员工列表,授权IM对企业信息的读权限
         */
        const val ENTEPRISE_APPLY_IM = 102
        /**
         * IM申请读取企业信息
         */
        const val IM_APPLY_ENTEPRISE = 103
        /**
         * 通过企业目录账号的OpenID授权外部使用IM登陆
         */
        const val EXTERNAL_APPLY_IM = 104
        /**
         * IM申请读取external账号
         */
        const val IM_APPLY_EXTERNAL = 105

        /**
         * IM申请查看名片分享
         */
        const val IM_APPLY_NAMECARD = 106
        /**
         * 同意IM查看名片分享
         */
        const val ENTEPRISE_APPLY_NAMECARD = 107

        /**
         * 同意IM企业入住二维码邀请
         */
        const val ENTEPRISE_APPLY_IM_WORK_QR_INVITE = 108

        /**
         * IM申请公司入住验证码
         */
        const val IM_APPLY_ENTEPRISE_WORK_QR_INVITE = 109
    }

}
