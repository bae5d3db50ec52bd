package com.pelnono.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import com.pelnono.base.model.entity.WifiModel

/** The wifi the device is connected to. */
class WifiUtil private constructor() {

    companion object {
        val instance: WifiUtil by lazy { WifiUtil() }
    }

    /**
     * Name and access-point mac of the connected wifi; null when wifi is off, not connected or
     * not readable.
     */
    @SuppressLint("MissingPermission")
    fun tryGetWifiMac(context: Context): WifiModel? = try {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wm.connectionInfo
        val mac = info?.bssid
        if (!wm.isWifiEnabled || mac.isNullOrEmpty()) null
        else WifiModel().apply {
            wifiName = info.ssid?.removeSurrounding("\"") ?: ""
            wifiMac = mac
        }
    } catch (e: SecurityException) {
        null
    }
}
