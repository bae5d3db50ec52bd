package com.pelnono.base

/** Where the app's HTTP API lives (the base URL of every Retrofit service). */
object VideoChatUtils {
    @JvmStatic
    fun getBaseUrl(): String = StoragePaths.apiBaseUrl

    /** Scheme and host of the agreement page (StoragePaths.treatyUrl); urlHost() + urlPath() is the whole address. */
    @JvmStatic
    fun urlHost(): String = StoragePaths.treatyUrl.substringBefore("://") + "://" +
        StoragePaths.treatyUrl.substringAfter("://").substringBefore("/")

    @JvmStatic
    fun urlPath(): String = StoragePaths.treatyUrl.removePrefix(urlHost())
}
