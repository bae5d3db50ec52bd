/*
 * Carries the three values of a captcha check: type, point text and token. Gson writes them under
 * capitalized names.
 */
package app.captcha

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CaptchaVerifyRequest(captchaType: String, pointJson: String, token: String) {
    @Expose
    @SerializedName(value = "CaptchaType", alternate = ["captchaType"])
    private val captchaType: String

    /**
     * pointJson is kept as already encoded text, so Gson writes it as a JSON string value rather
     * than as a nested object.
     */
    @Expose
    @SerializedName(value = "PointJson", alternate = ["pointJson"])
    private val pointJson: String

    @Expose
    @SerializedName(value = "Token", alternate = ["token"])
    private val token: String

    init {
        this.captchaType = captchaType
        this.pointJson = pointJson
        this.token = token
    }
}
