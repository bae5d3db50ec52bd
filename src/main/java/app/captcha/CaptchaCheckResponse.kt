package app.captcha

/**
 * Reply of the captcha check (CaptchaService.checkCaptcha); the result travels in HttpResult and
 * no caller reads a field of its own.
 */
class CaptchaCheckResponse
