/*
 * Runs one ONVIF GetDeviceInformation exchange for a device off the main thread and hands the
 * result back on it. start spawns a thread that calls request. request builds a SOAP envelope
 * carrying the digest that GSoapUtils makes from the device's user name and password, and posts it
 * with the client. On an HTTP success it copies four fields from the reply into the same
 * DeviceEntity2 that callback later receives. An exception thrown in request becomes a failed
 * pair, so callback is still posted.
 */
package task

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pelnono.componet_onvif.utils.GSoapUtils
import device.entity.DeviceEntity2
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Asks an ONVIF camera for its device information (GetDeviceInformation on serviceUrl, signed with
 * a WS-Security password digest), fills the manufacturer, model, firmware and serial number of
 * the device, and reports the outcome to callback on the main thread: success, device, message.
 */
class OnvifTask(
    private val device: DeviceEntity2,
    private val context: Context,
    private val callback: (Boolean, DeviceEntity2, String) -> Unit
) {
    private val client = OkHttpClient()

    fun start() {
        // Each call starts a new thread, and every run writes into the same device object.
        Thread {
            val result = try {
                request()
            } catch (e: Exception) {
                // An exception without a message falls back to its toString, so the failure text
                // is never null.
                Pair(false, e.message ?: e.toString())
            }
            // Posting to the main looper lets callback touch views; the device it gets is the one
            // request filled in.
            Handler(Looper.getMainLooper()).post { callback(result.first, device, result.second) }
        }.start()
    }

    private fun request(): Pair<Boolean, String> {
        // These early returns report a failure without sending any request.
        val url = device.serviceUrl ?: return Pair(false, "no service url")
        val digest = GSoapUtils.instance.createAuthHeader(device.userName, device.psw)
            ?: return Pair(false, "digest failed")
        val envelope = """<?xml version="1.0" encoding="UTF-8"?>
<s:Envelope xmlns:s="http://www.w3.org/2003/05/soap-envelope"><s:Header><Security xmlns="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"><UsernameToken><Username>${digest.userName}</Username><Password Type="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest">${digest.encodePsw}</Password><Nonce EncodingType="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary">${digest.nonce}</Nonce><Created xmlns="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd">${digest.createdTime}</Created></UsernameToken></Security></s:Header><s:Body><GetDeviceInformation xmlns="http://www.onvif.org/ver10/device/wsdl"/></s:Body></s:Envelope>"""
        val body = RequestBody.create(MediaType.parse("application/soap+xml; charset=utf-8"), envelope)
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            val text = response.body()?.string() ?: ""
            // The body is read before the status check, so a failed reply's text goes into the
            // message, e.g. "HTTP 401" followed by the fault XML.
            if (!response.isSuccessful) return Pair(false, "HTTP ${response.code()} $text")
            // A tag() that finds nothing stores null, which replaces any earlier value in that
            // field.
            device.manufacturer = tag(text, "Manufacturer")
            device.model = tag(text, "Model")
            device.firmwareVersion = tag(text, "FirmwareVersion")
            device.serialNumber = tag(text, "SerialNumber")
            return Pair(true, text)
        }
    }

    /** The text of the first element with this local name, whatever its namespace prefix. */
    private fun tag(xml: String, name: String): String? {
        // For example, name Model on "<tds:Model>IPC-1</tds:Model>" gives "IPC-1". An element
        // whose content holds child tags does not match, because [^<]* stops at the first <.
        return Regex("<(?:\\w+:)?$name>([^<]*)</(?:\\w+:)?$name>").find(xml)?.groupValues?.get(1)
    }
}
