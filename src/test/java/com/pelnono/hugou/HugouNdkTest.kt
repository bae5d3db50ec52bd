/*
 * Checks that Loader.load returns false when its native library is not available under
 * Robolectric. It also checks that SimpleRoundTransform's equality, hashCode, id and disk cache
 * key all follow its radius: equal for two radius-8 transforms, different for radius 4.
 */
package com.pelnono.hugou

import com.pelnono.hugou.ndk.Loader
import com.pelnono.hugou.ndk.SimpleRoundTransform
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class HugouNdkTest {

    @Test
    fun loaderReportsFailureWhenTheNativeLibraryIsMissing() {
        assertFalse(Loader.load())
    }

    /**
     * The transform writes its cache key into a SHA-256 digest, so two keys can be compared as
     * byte arrays.
     */
    private fun key(t: SimpleRoundTransform): ByteArray {
        val md = MessageDigest.getInstance("SHA-256")
        t.updateDiskCacheKey(md)
        return md.digest()
    }

    @Test
    fun roundTransformCacheIdentityFollowsTheRadius() {
        val a = SimpleRoundTransform(8)
        val b = SimpleRoundTransform(8)
        val c = SimpleRoundTransform(4)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertArrayEquals(key(a), key(b))
        assertNotEquals(a, c)
        assertNotEquals(key(a).toList(), key(c).toList())
        // id is the class name with the radius appended, so radius 8 gives the class name followed
        // by 8.
        assertEquals(SimpleRoundTransform::class.java.name + "8", a.id)
    }
}
