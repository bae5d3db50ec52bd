/*
 * Logs a failed join message under logTag, then shows it as an error toast.
 */
package com.pelnono.imbase.kurento.extensions

import app.logging.Logger
import com.pelnono.base.utils.ToastUtils

internal val JoinFailureToast = { message: String ->
    Logger.logDebug(logTag, "加入临时群--失败$message")
    ToastUtils.error(message)
}
