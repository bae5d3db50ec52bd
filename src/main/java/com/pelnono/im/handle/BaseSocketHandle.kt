/*
 * Shared JSON parsing for socket handlers that never throws on bad input. Both methods parse with
 * the Gson-based fromJson. On failure they log the raw text, report it with code 10000, call the
 * error() hook and return an empty default object. Subclasses must therefore treat empty fields as
 * a failed parse.
 */
package com.pelnono.im.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSendMessageBase
import app.logging.Logger
import java.lang.reflect.Type

/**
 * 读取服务器发送的消息
 */
abstract class BaseSocketHandle : IMessageHandle {

    fun getSystemBase(json: String): ImSendMessageBase {
        return try {
            val typeToken = object : TypeToken<ImSendMessageBase>() {}.type
            fromJson<ImSendMessageBase>(json, typeToken)
        } catch (e: Exception) {
            Logger.logError("NetWorkHTTP", json)
            App.instance.reportError(
                Throwable("基础业务消息解析出错 ${e.message}  $json"),
                null,
                10000
            )
            error()
            return ImSendMessageBase()
        }
    }

    /**
     * Hook run after every parse failure, once the report is sent; subclasses may override it to
     * react.
     */
    open fun error() {
        Logger.logWarn("dev","BaseSocketHandle error")
    }

    /**
     * type must describe the whole ImSendMessage<T>, since T is erased at run time.
     */
    fun <T> getSystemMsg(json: String, type: Type): ImSendMessage<T> {
        return try {
            fromJson(json, type)
        } catch (e: Exception) {
            Logger.logError("NetWorkHTTP", "type:${type.toJson()},  json:$json")
            App.instance.reportError(
                Throwable("业务消息解析出错 ${e.message}  $json"),
                null,
                10000
            )
            error()
            return ImSendMessage()
        }
    }
}
