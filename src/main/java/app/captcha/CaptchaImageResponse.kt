/*
 * Holds a captcha image reply read by Gson: two Base64 image strings, a token and a secret key.
 * Each is accepted under a capitalized or a lower-camel JSON name and exposed only through a
 * getter.
 */
package app.captcha

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Any field missing from the JSON stays null, so callers must check each getter's result before
 * decoding or sending it.
 */
class CaptchaImageResponse {
    @Expose
    @SerializedName(value = "OriginalImageBase64", alternate = ["originalImageBase64"])
    private var originalImageBase64: String? = null

    @Expose
    @SerializedName(value = "JigsawImageBase64", alternate = ["jigsawImageBase64"])
    private var jigsawImageBase64: String? = null

    @Expose
    @SerializedName(value = "Token", alternate = ["token"])
    private var token: String? = null

    @Expose
    @SerializedName(value = "SecretKey", alternate = ["secretKey"])
    private var secretKey: String? = null
    fun getJigsawImageBase64(): String? {
        return jigsawImageBase64
    }

    fun getOriginalImageBase64(): String? {
        return originalImageBase64
    }

    fun getSecretKey(): String? {
        return secretKey
    }

    fun getToken(): String? {
        return token
    }
}
