package net.beltarex

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * The disk-cache key Glide files a fetched url under: the source key, then the signature.
 */
class GlideUrlModel(private val sourceKey: Key, private val signature: Key) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest)
        signature.updateDiskCacheKey(messageDigest)
    }

    override fun equals(other: Any?): Boolean =
        other is GlideUrlModel && sourceKey == other.sourceKey && signature == other.signature

    override fun hashCode(): Int = 31 * sourceKey.hashCode() + signature.hashCode()
}
