/*
 * Builds the app's HTTP stack: a cookie persistor and persistent cookie jar, a logging
 * interceptor, and an interceptor that sets per-call timeouts and reports 5xx responses. It also
 * builds the OkHttpClient that chains these, and a Retrofit with Gson plus coroutine and RxJava2
 * call adapters. The pieces are built bottom-up: persistor before jar, interceptors and jar before
 * the client, and the client before Retrofit. In develop builds, the logging interceptor gathers
 * each call's lines into one HttpLogTable held in currentLogTable and inserts it into BaseDb when
 * the response ends or fails.
 */
package com.pelnono.base.hilt

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.identify.IdentifyServiceClient
import app.logging.Logger
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.VideoChatUtils
import com.pelnono.base.db.BaseDb
import com.pelnono.base.db.HttpLogTable
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.model.entity.ReportModel
import com.pelnono.base.model.netType.Timeout
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.net.Proxy
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Only one pending log table is held, so every request line replaces it, whichever call it belongs
 * to.
 */
class NetworkModule {
    /**
     * 当前日志表
     */
    private var currentLogTable: HttpLogTable? = null

    /**
     * 日志最大长度
     */
    private val maxLogLength = 255

    /**
     * 刷表
     */
    private fun flushLogTable() {
        // The table is inserted and then cleared, so a later END or FAILED line with no new
        // request line finds null and writes nothing.
        if (currentLogTable != null) {
            BaseDb.instance().httpLogDao().insert(currentLogTable!!)
            setCurrentLogTable(null)
        }
    }

    /**
     * 获取当前日志表
     */
    fun getCurrentLogTable(): HttpLogTable? {
        return currentLogTable
    }

    /**
     * 设置当前日志表
     */
    fun setCurrentLogTable(httpLogTable: HttpLogTable?) {
        currentLogTable = httpLogTable
    }

    /**
     * Every line goes to Logger, and the database capture below runs only when isDevelop. Each
     * branch returns, so the first matching test decides where a line is stored.
     */
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor { message ->
            // 令牌不写入系统日志
            Logger.logError("NetWorkHTTP", if (message.contains("Authorization")) "Authorization: ***" else message)
            if (!App.instance.isDevelop) return@HttpLoggingInterceptor

            // A line that starts with --> and contains http starts a new record, and any table
            // that was never flushed is dropped.
            if (message.startsWith("-->") && message.contains("http")) {
                setCurrentLogTable(HttpLogTable())
                getCurrentLogTable()?.appendLog(message)
                return@HttpLoggingInterceptor
            }

            // The end of a response writes the collected record to the database.
            if (message.contains("<-- END")) {
                flushLogTable()
                return@HttpLoggingInterceptor
            }

            // Failure text longer than maxLogLength is cut before it is stored as the response,
            // and then the record is written straight away.
            if (message.contains("<-- HTTP FAILED:")) {
                getCurrentLogTable()?.setResponse(truncateLog(message))
                flushLogTable()
                return@HttpLoggingInterceptor
            }
            // Only the header value is kept, for example "date: X" becomes "X".
            if (message.startsWith("date: ")) {
                getCurrentLogTable()?.setDate(message.replace("date: ", ""))
                return@HttpLoggingInterceptor
            }

            if (message.startsWith("<--") && message.contains("http")) {
                getCurrentLogTable()?.appendLog(message)
                return@HttpLoggingInterceptor
            }
            // A JSON line containing success or Success, such as {"success":true}, becomes the
            // response; any other JSON line, such as a request body, is stored as jsonBody.
            if (isJsonLike(message)) {
                if (message.contains("success") || message.contains("Success")) {
                    getCurrentLogTable()?.setResponse(message)
                } else {
                    getCurrentLogTable()?.setJsonBody(message)
                }
                return@HttpLoggingInterceptor
            }

            // This is reached only for Authorization lines that matched no earlier test, and it
            // stores the value without its prefix.
            if (message.contains("Authorization")) {
                getCurrentLogTable()?.setAuthorization(message.replace("Authorization: ", ""))
            }
        }.setLevel(if (!App.instance.isDevelop) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.BODY)
            .apply { redactHeader("Set-Cookie") } // 会话 cookie 同令牌一样不写入日志
    }

    /**
     * Only the first and last characters are checked, so text like {…} or […] matches, while a
     * body with trailing whitespace does not.
     */
    private fun isJsonLike(message: String) =
        (message.startsWith("{") && message.endsWith("}")) || (message.startsWith("[") && message.endsWith("]"))

    /**
     * A 300-character line keeps its first 255 characters, a line of exactly 255 characters comes
     * back unchanged, and shorter ones are returned as they are.
     */
    private fun truncateLog(it: String) =
        if (it.length >= maxLogLength) {
            it.substring(0, maxLogLength)
        } else {
            it
        }

    /**
     * Sends a report of type 10005 with the device brand, model and OS release. The subscription
     * result is discarded, which is why CheckResult is suppressed, and the outcome is only logged.
     */
    @SuppressLint("CheckResult")
    private fun postBugReport(errorMsg: String) {
        val model = ReportModel()
        model.setLog(errorMsg)
        model.setType(10005)
        val info = DeviceInfo()
        info.setTitle(Build.BRAND + " " + Build.MODEL)
        info.setOSType("Android")
        info.setOSVersion("Android 版本" + Build.VERSION.RELEASE)
        model.setDeviceInfo(info)
        IdentifyServiceClient.bugReport(getBody(model))
            .io_main()
            .subscribe(
                { bugReportResult ->
                    Logger.logWarn("sgl", "提交成功--------------")
                },
                { throwable ->
                    Logger.logWarn("sgl", "报错提交失败-------------" + throwable.message)
                },
            )
    }

    /**
     * The Invocation tag is set by Retrofit for its calls, so requests built elsewhere get a null
     * method and the URL-based default timeout.
     */
    fun createInterceptor(): Interceptor {
        return Interceptor { chain ->

            val request = chain.request()
            val invocation = request.tag(Invocation::class.java)
            val method = invocation?.method()
            val url = request.url().toString()
            // 获取超时时长（如果请求方法上有注解，则用注解的值，否则用默认值）
            val (timeout, timeUnit) = resolveTimeout(method, url)
            val newChain = chain
                .withConnectTimeout(
                    timeout,
                    timeUnit,
                )
                .withWriteTimeout(timeout, timeUnit)
                .withReadTimeout(timeout, timeUnit)
            // A missing report_error header counts as "true"; only the exact string "true" enables
            // reporting for URLs other than deviceservice ones.
            val isReportError = request.header("report_error") ?: "true"

            // proceed is synchronous, and runBlocking just wraps it; the response is returned
            // unchanged whether or not a report is sent.
            runBlocking {
                val response = newChain.proceed(request)
                // deviceservice URLs are reported on any 5xx regardless of the header, so a 503
                // with report_error: false is still reported, while other URLs need the header to
                // be true.
                if (url.contains("deviceservice") && response.code() in 500..599) {
                    postBugReport("接口：${request.url().url()}\n${response.code()}请求失败")
                } else if (isReportError == "true" && response.code() in 500..599) {
                    postBugReport("接口：${request.url().url()}\n${response.code()}请求失败")
                }
                return@runBlocking response
            }
        }
    }

    /**
     * 解析超时
     */
    private fun resolveTimeout(
        method: Method?,
        url: String,
    ): Pair<Int, TimeUnit> {
        // deviceservice calls default to 5 seconds and all others to 20.
        var timeout = if (url.contains("deviceservice")) 5 else 20
        var timeUnit = TimeUnit.SECONDS
        // A Timeout annotation on the Retrofit interface method replaces both the value and the
        // unit, for example 60 with TimeUnit.SECONDS.
        val timeoutValues = method?.getAnnotation(Timeout::class.java)
        if (timeoutValues != null) {
            timeout = timeoutValues.timeout
            timeUnit = timeoutValues.timeUnit
        }
        return timeout to timeUnit
    }

    fun createOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        interceptor: Interceptor,
        persistentCookieJar: PersistentCookieJar,
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so the timeout and report
        // interceptor wraps the logging one and its new timeouts also cover the logged call.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .cookieJar(persistentCookieJar)
            .addInterceptor(interceptor)
            .addInterceptor(httpLoggingInterceptor)
        // Outside develop builds, requests ignore any system proxy; develop builds keep OkHttp's
        // default proxy handling.
        if (!App.instance.isDevelop) {
            okHttpClientBuilder
                .proxy(Proxy.NO_PROXY)
        }
        return okHttpClientBuilder.build()
    }

    /**
     * 获取retrofite
     */
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit uses the first factory that accepts a method's return type, so the coroutine
        // adapter is asked before the RxJava2 one.
        val callAdapterFactories: MutableList<CallAdapter.Factory> =
            ArrayList<CallAdapter.Factory>()
        callAdapterFactories.add(CoroutineCallAdapterFactory()) // 协程
        callAdapterFactories.add(RxJava2CallAdapterFactory.create()) // rx
        // Field names are used as they are, pretty printing and no HTML escaping apply when
        // serialising, and the three adapters below replace Gson's defaults for these types.
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(VideoChatUtils.getBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setPrettyPrinting()
                        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                        .registerTypeAdapter(
                            object : TypeToken<Map<String, Any>>() {}.type,
                            JsonDeserializer<Map<String, Any>> { json: JsonElement, type1: Type?, jsonDeserializationContext1: JsonDeserializationContext? ->
                                val valueMap = HashMap<String, Any>()
                                // Non-object JSON makes asJsonObject throw. Given
                                // {"a":1,"b":{"c":2}}, a becomes the string "1" and b stays a
                                // JsonObject.
                                val `object` = json.asJsonObject
                                for ((key1, value) in `object`.entrySet()) {
                                    if (value is JsonPrimitive) {
                                        valueMap[key1] = value.asString
                                    } else {
                                        valueMap[key1] = value
                                    }
                                }
                                valueMap
                            },
                        )
                        .registerTypeAdapter(
                            object : TypeToken<Int>() {}.type,
                            JsonDeserializer<Int> { json: JsonElement, _: Type?, _: JsonDeserializationContext? ->
                                try {
                                    // A value that cannot be read as an int, such as "abc", is
                                    // reported with sceneTag 10002 and becomes 0 rather than
                                    // failing the whole response.
                                    json.asInt
                                } catch (e: Exception) {
                                    App.instance.reportError(Throwable("JsonDeserializer<Int> value = $json"), sceneTag = 10002)
                                    0
                                }
                            },
                        )
                        .registerTypeAdapter(
                            object : TypeToken<Long>() {}.type,
                            JsonDeserializer<Long> { json: JsonElement, _: Type?, _: JsonDeserializationContext? ->
                                try {
                                    // This mirrors the Int adapter: an unreadable long is reported
                                    // and becomes 0L.
                                    json.asLong
                                } catch (e: Exception) {
                                    App.instance.reportError(Throwable("JsonDeserializer<Long> value = $json"), sceneTag = 10002)
                                    0L
                                }
                            },
                        ).disableHtmlEscaping()
                        .create(),
                ),
            )
        // The factories are appended to the builder's own list, so they are in place before build.
        retrofitBuilder.callAdapterFactories().addAll(callAdapterFactories)
        return retrofitBuilder.build()
    }

    /**
     * 获取cookie-jar
     */
    fun createCookieJar(sharedPrefsCookiePersistor: SharedPrefsCookiePersistor): PersistentCookieJar {
        // Cookies are kept in memory in SetCookieCache and written through to the
        // SharedPreferences persistor.
        return PersistentCookieJar(
            SetCookieCache(),
            sharedPrefsCookiePersistor,
        )
    }

    /**
     * 获取cookie本地持久化
     */
    fun createCookiePersistor(context: Context): SharedPrefsCookiePersistor {
        // This stores cookies in SharedPreferences for the given context.
        return SharedPrefsCookiePersistor(context)
    }
}
