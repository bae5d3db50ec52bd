/*
 * Retrofit interface for fetching a captcha and verifying an answer. Each method POSTs its request
 * object as the body, serialized by the Retrofit converter, and wraps the reply in HttpResult.
 */
package app.device.api

import com.pelnono.base.model.HttpResult
import app.captcha.CaptchaCheckResponse
import app.captcha.CaptchaImageResponse
import app.captcha.CaptchaTypeRequest
import app.captcha.CaptchaVerifyRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface CaptchaService {

    @POST("root/Captcha/get")
    fun getCaptcha(@Body body: CaptchaTypeRequest): Observable<HttpResult<CaptchaImageResponse>>

    @POST("root/Captcha/check")
    fun checkCaptcha(@Body body: CaptchaVerifyRequest): Observable<HttpResult<CaptchaCheckResponse>>
}
