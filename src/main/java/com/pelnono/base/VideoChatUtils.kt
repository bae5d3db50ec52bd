package com.pelnono.base

/** Where the app's HTTP API lives (the base URL of every Retrofit service). */
object VideoChatUtils {
    @JvmStatic
    fun getBaseUrl(): String = StoragePaths.apiBaseUrl
}
