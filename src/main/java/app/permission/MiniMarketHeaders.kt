/*
 * Builds a new map on every call from the current user key and the user host and port kept in
 * StoragePaths.
 */
package app.permission

import com.pelnono.base.App
import com.pelnono.base.StoragePaths

object MiniMarketHeaders {
    @JvmStatic
    fun buildHeaders(): Map<String, String> = hashMapOf(
        "Authorization" to App.instance.getUserInfo.key,
        "host" to StoragePaths.userHost,
        "port" to StoragePaths.userPort,
    )
}
