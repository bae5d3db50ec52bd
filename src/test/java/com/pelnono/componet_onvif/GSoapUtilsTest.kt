/*
 * Checks GSoapUtils.createAuthHeader. The password digest must equal the Base64 of SHA-1 over the
 * decoded nonce, the creation time and the password, in that order, and the nonce text must be 32
 * characters long. A null password must give no header.
 */
package com.pelnono.componet_onvif

import android.util.Base64
import com.pelnono.componet_onvif.utils.GSoapUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class GSoapUtilsTest {

    @Test
    fun digestIsBase64OfSha1OverDecodedNonceCreatedAndPassword() {
        val header = GSoapUtils.instance.createAuthHeader("admin", "secret")
        assertNotNull(header)
        header!!
        assertEquals("admin", header.userName)
        val sha1 = MessageDigest.getInstance("SHA-1")
        // The nonce is decoded back to bytes before hashing, so the header holds it encoded.
        sha1.update(Base64.decode(header.nonce!!.toByteArray(), Base64.DEFAULT))
        sha1.update(header.createdTime!!.toByteArray())
        sha1.update("secret".toByteArray())
        // trim removes the line break that Base64.DEFAULT adds at the end.
        val expected = String(Base64.encode(sha1.digest(), Base64.DEFAULT)).trim()
        assertEquals(expected, header.encodePsw)
        assertEquals(32, header.nonce!!.length)
    }

    @Test
    fun missingPasswordGivesNoHeader() {
        assertNull(GSoapUtils.instance.createAuthHeader("admin", null))
    }
}
