/*
 * Bundles the cookie persistor, cookie jar, OkHttp client and Retrofit. The @get:JvmName renames
 * the property getter so that it does not clash on the JVM with the explicit getRetrofit().
 */
package com.pelnono.base.hilt

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

data class HttpManager(
    private val cookies: SharedPrefsCookiePersistor,
    private val persistentCookieJar: PersistentCookieJar,
    val okHttpClient: OkHttpClient,
    @get:JvmName("retrofitValue") val retrofit: Retrofit,
) {
    fun retrofit(): Retrofit = retrofit

    fun getRetrofit(): Retrofit = retrofit
}
