/*
 * Gson request body with account and type; a null captchaVerification is left out of the JSON
 * unless Gson serializes nulls.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose

class SendSmsCodeCancleParam(
    @Expose
    var account: String,
    @Expose
    var type: Int,
    @Expose
    var captchaVerification: String? = null
)
