package header

import com.pelnono.base.App

/**
 * Headers of the enterprise external-contact calls: the signed-in user's key as Authorization,
 * read anew on each call.
 */
object HeaderHelper {
    fun getHeaders(): Map<String, String> = hashMapOf("Authorization" to App.instance.getUserInfo.key)
}
