/*
 * Turns TrafficStats device totals into rates. Each method subtracts its own last total and time,
 * so an upload or download reading covers only the span since that same method last ran, or since
 * the lazy instance was built.
 */
package com.pelnono.imbase.utils

import android.net.TrafficStats
import android.os.SystemClock

/**
 * The device's upload and download speed since the previous reading (TrafficStats totals), as
 * "N KB/s"; the call page shows them in develop builds.
 */
class GetUpAndDownloadSpeed private constructor() {
    private var lastTx = TrafficStats.getTotalTxBytes()
    private var lastRx = TrafficStats.getTotalRxBytes()
    private var lastTxTime = SystemClock.elapsedRealtime()
    private var lastRxTime = lastTxTime

    @Synchronized
    fun uploadSpeed(): String {
        val now = SystemClock.elapsedRealtime()
        val total = TrafficStats.getTotalTxBytes()
        val speed = perSecond(total - lastTx, now - lastTxTime)
        lastTx = total
        lastTxTime = now
        return speed
    }

    @Synchronized
    fun downloadSpeed(): String {
        val now = SystemClock.elapsedRealtime()
        val total = TrafficStats.getTotalRxBytes()
        val speed = perSecond(total - lastRx, now - lastRxTime)
        lastRx = total
        lastRxTime = now
        return speed
    }

    /**
     * A drop in the total or no elapsed time gives 0; otherwise 2,048,000 bytes over 2000 ms gives
     * 2,048,000×1000/2000/1024 = 1000 KB/s.
     */
    private fun perSecond(bytes: Long, millis: Long): String =
        "${if (millis <= 0 || bytes < 0) 0 else bytes * 1000 / millis / 1024} KB/s"

    companion object {
        private val speed by lazy { GetUpAndDownloadSpeed() }

        @JvmStatic
        fun getInstance(): GetUpAndDownloadSpeed = speed
    }
}
