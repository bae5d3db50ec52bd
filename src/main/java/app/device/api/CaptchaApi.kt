/*
 * Singleton for the captcha endpoints. Both calls forward to a Retrofit proxy of CaptchaService,
 * so each request follows that interface's annotations. The proxy is built when the object is
 * first accessed, so the App instance and its httpManager must be ready by then.
 */
package app.device.api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import app.captcha.CaptchaCheckResponse
import app.captcha.CaptchaImageResponse
import app.captcha.CaptchaTypeRequest
import app.captcha.CaptchaVerifyRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

object CaptchaApi : CaptchaService {

    /**
     * This is lateinit, so reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var token: String

    private val api: CaptchaService =
        App.getInstance().httpManager.retrofit().create(CaptchaService::class.java)

    @POST("root/Captcha/get")
    override fun getCaptcha(@Body body: CaptchaTypeRequest): Observable<HttpResult<CaptchaImageResponse>> {
        return api.getCaptcha(body)
    }

    @POST("root/Captcha/check")
    override fun checkCaptcha(@Body body: CaptchaVerifyRequest): Observable<HttpResult<CaptchaCheckResponse>> {
        return api.checkCaptcha(body)
    }
}
