/*
 * Wraps one captcha type string, which Gson writes as JSON under the name CaptchaType.
 */
package app.captcha

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CaptchaTypeRequest(captchaType: String) {
    @Expose
    @SerializedName(value = "CaptchaType", alternate = ["captchaType"])
    private val captchaType: String

    init {
        this.captchaType = captchaType
    }
}
