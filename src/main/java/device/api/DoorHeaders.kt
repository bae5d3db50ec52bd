package device.api

import com.pelnono.base.App

/**
 * Headers of the door calls (DoorApi): the signed-in user's key, read on each call.
 */
fun defaultHeaders(): Map<String, String> = hashMapOf("Authorization" to App.instance.getUserInfo.key)
