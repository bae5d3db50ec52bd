/*
 * Answers connection questions from the ConnectivityManager's active network info. Each check
 * reads that info again, and a missing network gives false.
 */
package com.pelnono.base.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    /** Whether a network is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    /**
     * True only for a connected Wi-Fi network; a connected mobile network gives false.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context): Boolean =
        activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    /** Whether the connection is a mobile one through the carrier's WAP gateway. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetWorkCMWAP(context: Context): Boolean =
        activeNetwork(context)?.let {
            // For mobile networks extraInfo usually holds the access point name. A null extraInfo,
            // or one without "wap" in any letter case, gives false.
            it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE && it.extraInfo?.lowercase()?.contains("wap") == true
        } == true
}
