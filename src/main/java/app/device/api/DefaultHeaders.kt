package app.device.api

import com.pelnono.base.App

/** Headers of the device-service calls: the signed-in user's key, read anew on each call. */
object DefaultHeaders {
    fun create(): Map<String, String> = hashMapOf("Authorization" to App.instance.getUserInfo.key)
}
