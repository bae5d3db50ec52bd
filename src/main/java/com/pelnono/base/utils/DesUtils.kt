package com.pelnono.base.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * DES (ECB, PKCS5 padding) of short texts such as passwords sent to the server: the key is the
 * UTF-8 bytes of the key text (its first 8 count), the cipher text travels as Base64.
 */
class DesUtils private constructor() {

    fun encryptForDes(data: String, key: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    fun descryptForDes(data: String, key: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)

    private fun cipher(mode: Int, key: String): Cipher {
        val secret = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.toByteArray(Charsets.UTF_8).copyOf(8)))
        return Cipher.getInstance("DES/ECB/PKCS5Padding").apply { init(mode, secret) }
    }

    companion object {
        @JvmField
        val instance = DesUtils()

        @JvmStatic
        fun getInstance(): DesUtils = instance
    }
}
