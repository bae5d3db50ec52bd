/*
 * Maps any Throwable to an ApiException with a code and a message by testing its type branch by
 * branch; the first match wins.
 */
package net.gardanex

import com.pelnono.componet_transfer.down.exception.HttpTimeException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.adapter.rxjava.HttpException

/** 将异常转换为 ApiException */
object ErrorMapper: Exception() {
     fun toApiException(e: Throwable): ApiException {
        // Codes are 2 for HTTP errors and for connect or socket timeouts, 5 for HttpTimeException
        // with its own message, 3 for JSON or parse errors, 6 for an unknown host, and 4
        // otherwise. The last case keeps the original message, which may be null.
        return if (e is HttpException)               //HTTP错误
            ApiException(
                2,
                "服务繁忙,请稍后重试~"
            ) else if (e is HttpTimeException)
        //请求超时
            ApiException(
              5,
                e.message
            ) else if (e is ConnectException || e is SocketTimeoutException) //连接错误
            ApiException(
                2,
                "网络不可用"
            ) else if (e is JSONException || e is ParseException)     //解析错误
            ApiException(
                3,
                "fastjeson解析失败"
            ) else if (e is UnknownHostException) //网络错误
            ApiException(
                6,
                "网络不可用"
            ) else  //未知错误
            ApiException(
                4,
                e.message
            )
    }
}
