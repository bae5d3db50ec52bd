/*
 * Logs the whole join HttpResult as JSON under logTag, for joinGroupCall to use as its result
 * handler.
 */
package com.pelnono.imbase.kurento.extensions

import app.logging.Logger
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.kurento.model.entity.JoinRoomEntity

internal val JoinResultLogger = { result: HttpResult<JoinRoomEntity> ->
    Logger.logDebug(logTag, "加入临时群--失败:${result.toJson()}")
}
