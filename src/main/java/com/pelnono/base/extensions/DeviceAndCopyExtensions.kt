package com.pelnono.base.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.location.LocationManager
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelnono.base.App
import java.lang.reflect.Type

/** The device's DCIM folder (see getExternalDcimPath). */
val externalDcimPath: String
    @JvmName("externalDcimPathValue") get() = getExternalDcimPath()

/** Whether location by GPS or by network is switched on. */
fun isGpsOpen(context: Context): Boolean {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/**
 * Runs [granted] once the location permissions are given and location is switched on; with location
 * off it opens the system's location settings instead.
 */
fun checkLocation(activity: Activity, granted: () -> Unit) =
    activity.checkPermission({
        if (isGpsOpen(activity)) granted()
        else activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** A separate copy of [source] (through JSON), as [type]. */
fun <T> deepCopy(source: Any?, type: Type): T = App.instance.gson.fromJson(App.instance.gson.toJson(source), type)

/** Whether this is a file on the device rather than a web address. */
fun String?.isLocalImagePath(): Boolean =
    !isNullOrEmpty() && !startsWith("http://") && !startsWith("https://") && (startsWith("/") || startsWith("file:"))

/** Whether the soft keyboard is showing over [view]'s window. */
fun isSHowKeyboard(view: View): Boolean =
    ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true

@JvmName("createOrExistsDirOf")
fun String?.createOrExistsDir(): Boolean = createOrExistsDir(this)
