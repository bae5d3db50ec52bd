/*
 * Checks permissions and asks the user for any that are missing through the activity's result
 * registry. Drawing over other apps is tested by its system setting, because it is never a runtime
 * grant. Every overload forwards to the array form of checkPermission, passing a null denied
 * callback when none is given. Each prompt registers a launcher under a fresh key and unregisters
 * it when the answer arrives.
 */
package com.pelnono.base.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by all activities, so keys such as "permission#1" and "permission#2" never collide
 * between pending prompts.
 */
private val requestKeys = AtomicInteger()

private fun Context.isGranted(permission: String): Boolean =
    if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
        // Below API 23 drawing over other apps needs no grant, so it counts as granted.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
    } else {
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

/** Whether every one of [permissions] is granted (drawing over other apps by the system setting). */
fun Context.hasPermission(permissions: Array<String>): Boolean = permissions.all { isGranted(it) }

/**
 * Runs [granted] once all of [permissions] are granted, asking for the missing ones first;
 * [denied] runs when any is refused. Drawing over other apps cannot be asked for in a prompt:
 * without it, [denied] runs.
 */
@JvmName("checkPermissionGroup")
fun Activity.checkPermission(granted: () -> Unit, denied: (() -> Unit)?, permissions: Array<String>) {
    // Only the ungranted permissions are asked for; with none missing, or an empty array, granted
    // runs at once and no prompt appears.
    val missing = permissions.filterNot { isGranted(it) }
    when {
        missing.isEmpty() -> granted()
        // The overlay setting cannot be asked for in a prompt, and a plain Activity has no result
        // registry; both cases run denied, or nothing when it is null.
        missing.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) || this !is ComponentActivity -> denied?.invoke()
        else -> {
            // Declared before registering so the callback can reach the launcher and unregister
            // it. This register call takes no lifecycle owner, so nothing else removes the entry.
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = activityResultRegistry.register(
                "permission#" + requestKeys.incrementAndGet(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { results ->
                launcher?.unregister()
                // Rechecking isGranted covers results that lack an entry. For example, with camera
                // and microphone missing, camera true and microphone false runs denied.
                if (missing.all { results[it] == true || isGranted(it) }) granted() else denied?.invoke()
            }
            launcher.launch(missing.toTypedArray())
        }
    }
}

@JvmName("checkPermissionGroup")
fun Activity.checkPermission(granted: () -> Unit, permissions: Array<String>) = checkPermission(granted, null, permissions)

fun Activity.checkPermission(granted: () -> Unit, vararg permissions: String) =
    checkPermission(granted, null, arrayOf(*permissions))

fun Activity.checkPermission(granted: () -> Unit, denied: (() -> Unit)?, vararg permissions: String) =
    checkPermission(granted, denied, arrayOf(*permissions))

@JvmName("checkPermissionGroupFor")
fun checkPermission(activity: Activity, granted: () -> Unit, permissions: Array<String>) =
    activity.checkPermission(granted, null, permissions)

@JvmName("checkPermissionGroupFor")
fun checkPermission(activity: Activity, granted: () -> Unit, denied: (() -> Unit)?, permissions: Array<String>) =
    activity.checkPermission(granted, denied, permissions)
