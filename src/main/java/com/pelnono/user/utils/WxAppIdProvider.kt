/*
 * Returns a fixed app id string for platform codes 1 and 2, and an empty string for any other
 * code.
 */
package com.pelnono.user.utils

import app.platform.PlatformRoleChecker

/**
 * 按平台代码返回对应的微信 AppId
 */
internal object WxAppIdProvider : () -> String {
    override fun invoke(): String {
        return when (PlatformRoleChecker.platformCode) {
            1 -> "WX_APP_ID_PLACEHOLDER_1"
            2 -> "WX_APP_ID_PLACEHOLDER_2"
            else -> ""
        }
    }
}
