/*
 * Logs a fixed message when the group list request fails, without the error text it receives.
 */
package com.pelnono.imbase.viewmodel

import app.logging.Logger

internal object GroupListErrorCallback : (String) -> Unit {
    override fun invoke(error: String) {
        Logger.logWtf("群列表获取失败")
    }
}
