/*
 * Builds a new mutable header map on each call, holding the user's key as Authorization plus the
 * file server host and port from DriveConfig.
 */
package app.drive.api

import app.config.DriveConfig
import com.pelnono.base.App

object DriveRequestHeaders {

    fun buildHeaders(): MutableMap<String, String> {
        val headMap = HashMap<String, String>()
        headMap["Authorization"] = App.instance.getUserInfo.key
        headMap["host"] = DriveConfig.fileServerHost
        headMap["port"] = DriveConfig.servicePort
        return headMap
    }
}
