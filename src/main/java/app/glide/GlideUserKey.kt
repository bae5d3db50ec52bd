/*
 * A singleton Glide Key whose string form is the current user's id, read again each time toString
 * is called.
 */
package app.glide

import com.bumptech.glide.load.Key
import com.pelnono.base.App
import java.security.MessageDigest

/** Glide 签名 key，toString 返回当前用户 id */
class GlideUserKey private constructor() : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

    override fun toString(): String {
        // Nothing is cached here, so the result follows whichever user App holds at the moment of
        // the call.
        return App.instance.getUserInfo.id.toString()
    }

    companion object {
        private val INSTANCE = GlideUserKey()

        @JvmStatic
        fun getInstance(): GlideUserKey = INSTANCE
    }
}
