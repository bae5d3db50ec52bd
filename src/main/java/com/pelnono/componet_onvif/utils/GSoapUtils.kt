/*
 * Builds password-digest authentication data. It runs SHA-1 over the decoded random nonce, a UTC
 * creation time and the password, then Base64-encodes the result into a DigestEntity alongside the
 * nonce, time and user name. The companion hands out one shared instance held by a private object.
 */
package com.pelnono.componet_onvif.utils

import android.util.Base64
import device.entity.DigestEntity
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

class GSoapUtils {
    companion object {
        val instance = InstanceHolder.getUtils()
    }

    private object InstanceHolder {
        private val utils = GSoapUtils()

        fun getUtils(): GSoapUtils {
            return utils
        }
    }

    fun createAuthHeader(userName: String?, psw: String?): DigestEntity? {
        val result = DigestEntity()
        val nonce = randomString()
        // This is a second-precision UTC time with a literal Z, and the same string is both hashed
        // and stored as createdTime.
        val nonceJava = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        try {
            // calculate the Digest hash
            val _sha1 = MessageDigest.getInstance("SHA-1")


            //1.将原始随机数nonce解码为二进制数据
            val b1 = Base64.decode(nonce.toByteArray(), Base64.DEFAULT)

            val b2 = nonceJava.toByteArray()
            val b3 = psw?.toByteArray()

            // The hash takes the nonce, then the time, then the password. The 32 alphanumeric
            // nonce characters Base64-decode to 24 bytes, while the undecoded string is what gets
            // stored. A null psw makes MessageDigest.update throw, so the catch returns null.
            _sha1.update(b1, 0, b1.size)
            _sha1.update(b2, 0, b2.size)
            _sha1.update(b3, 0, b3?.size ?: 0)
            val hash = _sha1.digest()

            //对sha1计算的结果Hash取Base64编码
            val _base64Nonce = Base64.encode(hash, Base64.DEFAULT)
            val _passwordDigest = String(_base64Nonce)


            result.nonce = nonce;
            result.createdTime = nonceJava;
            result.userName = userName;
            // The 20-byte hash encodes to 28 characters plus a trailing newline from DEFAULT, and
            // trim drops that newline.
            result.encodePsw = _passwordDigest.trim { it <= ' ' };
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return result
    }

    private fun randomString(): String {
        val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val rnd = Random()
        var randomStr = ""
        for (i in 0..31) {
            randomStr += chars[rnd.nextInt(chars.length)]
        }
        return randomStr
    }
}
