package org.altbeacon.utils

import android.content.Context
import org.altbeacon.beacon.BeaconManager

/** Sets the beacon manager up to scan from a foreground service whose notification opens [keepAliveClass]. */
object BeaconScanHelper {
    private const val NOTIFICATION_ID = 456

    @JvmStatic
    fun setup(beaconManager: BeaconManager, context: Context, keepAliveClass: Class<*>) {
        val notification = NotificationHelper.buildNotification(context, null, keepAliveClass)
        beaconManager.enableForegroundServiceScanning(notification, NOTIFICATION_ID)
        beaconManager.setBackgroundMode(false)
    }
}
