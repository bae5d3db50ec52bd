package overlay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.permission2.PermissionResultListener
import java.util.concurrent.atomic.AtomicInteger

/**
 * Drawing over other apps (the beacon's floating notice): whether it is allowed, and asking for it
 * through the system's overlay setting for this app.
 */
object FfmpegSegmenter {
    private val requestKeys = AtomicInteger()

    fun hasOverlayPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** Opens the overlay setting; [listener] hears whether it is allowed once the user comes back. */
    fun requestOverlayPermission(activity: Activity, listener: PermissionResultListener) {
        if (hasOverlayPermission(activity) || activity !is ComponentActivity) {
            listener.permissionResult(hasOverlayPermission(activity))
            return
        }
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "overlay#" + requestKeys.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            listener.permissionResult(hasOverlayPermission(activity))
        }
        launcher.launch(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }
}
