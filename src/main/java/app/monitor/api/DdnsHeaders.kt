/*
 * Each call builds a new map holding the user key as Authorization, plus fixed host, port and
 * scheme.
 */
package app.monitor.api

import com.pelnono.base.App
import java.util.HashMap

fun getHeaders(): Map<String, String> = HashMap<String, String>().apply {
    put("Authorization", App.instance.getUserInfo.key)
    put("host", "ddns.host.example")
    put("port", "80")
    put("scheme", "http")
}
