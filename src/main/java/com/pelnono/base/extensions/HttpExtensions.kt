/*
 * These helpers route JSON conversion and request bodies through the application's shared Gson
 * instance, check connectivity and rewrite outgoing OkHttp requests. processRequest lets
 * per-request headers override the URL's scheme, host, port and first path segment, then adds
 * fixed client headers.
 */
package com.pelnono.base.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.ParameterizedTypeImpl
import com.pelnono.base.utils.LanguageUtil
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

fun <T> String.fromJson(clazz: Class<T>): T = App.instance.gson.fromJson(this, clazz)

/**
 * Gson is given a List type parameterized by clazz, so elements are parsed as clazz rather than as
 * generic maps.
 */
fun <T : Any> String.fromJsonToList(clazz: Class<T>): MutableList<T> =
    App.instance.gson.fromJson(
        this,
        ParameterizedTypeImpl(List::class.java, arrayOf(clazz))
    )

fun <T : Any> String.fromJsonToObject(clazz: Type): T {
    return App.instance.gson.fromJson(this, clazz)
}

//序列化-反序列化
fun Any.toJson(): String =
    App.instance.gson.toJson(this)

/**
 * Returns Any, so callers must cast the result themselves.
 */
fun String.fromJson(clazz: Type): Any = App.instance.gson.fromJson(this, clazz)

//对象转json体
fun Any.getBody(): RequestBody {
    val body =
        RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), App.instance.gson.toJson(this))
    return body
}

/**
 * token是否为默认值
 */
fun GetUserInfo.isDefaultToken(): Boolean {
    return key == ""
}

/** The form that takes the context as its argument. */
@JvmName("isNetworkAvailableFor")
fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    // A null active network gives false, and so does a network that exists but is not connected.
    return activeNetwork?.isConnected == true
}

/**
 * 二次处理请求对象，自己定义接口请求知道，更换当前的请求
 */
fun Request.processRequest(): Request {
    //主机地址
    var requestHost = header("host")
    if (requestHost == null) requestHost = url().host()
    //端口号
    var port = header("port")?.toInt()
    // With no port header, the URL's own port is used, for example 443 for an https URL that has
    // no explicit port.
    if (port == null) port = url().port()
    //协议
    var newUrl = header("scheme")
    if (newUrl == null) newUrl = url().scheme()
    //平台
    var platform = header("platform")
    if (platform == null) platform = App.instance.getPlatform()
    // 微服务
    val segment = header("segment") ?: url().pathSegments()[0]
    //重建请求地址
    val sendUrl = url().newBuilder()
        .setPathSegment(0, segment) //设置url上的子目录
        .scheme(newUrl) //设置协议
        .host(requestHost) //设置主机
        .port(port) //设置指定的端口号
        .build()
    // header() replaces earlier values with the same name, and names match case-insensitively, so
    // Platform supersedes any incoming platform header; host becomes host:port, for example
    // somehost:8080.
    return newBuilder()
        .header("x-api-version", "1.2.5")
        .header("Platform", platform)
        .header("app-os", "Android")
        .header("ClientId", "app")
        //host
        .header("host", sendUrl.host() + ":" + sendUrl.port())
        //语言
        .header("Accept-Language",
            LanguageUtil.getAppLanguage())
        .url(sendUrl)
        .build()
}
