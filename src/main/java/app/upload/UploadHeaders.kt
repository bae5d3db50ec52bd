/*
 * Builds a new header map on each call, with the current user key as Authorization and the file
 * host and port.
 */
package app.upload

import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import java.util.HashMap

object UploadHeaders {
    @JvmStatic
    fun buildHeaders(): Map<String, String> {
        val headers = HashMap<String, String>().apply {
            this["Authorization"] = App.instance.getUserInfo.key

            // This is the file-service host, not the user host that MiniMarketHeaders uses.
            this["host"] = StoragePaths.fileHost
            this["port"] = StoragePaths.port
        }
        return headers
    }
}
