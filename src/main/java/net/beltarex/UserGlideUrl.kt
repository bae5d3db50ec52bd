/*
 * A Glide URL whose cache key starts with the current user id plus "-", so each user gets separate
 * cache entries for the same URL.
 */
package net.beltarex

import com.bumptech.glide.load.model.GlideUrl
import com.pelnono.base.App

class UserGlideUrl(url: String?) : GlideUrl(url) {
    override fun getCacheKey(): String {
        return App.instance.getUserInfo.id.toString() + "-" + super.getCacheKey()
    }
}
