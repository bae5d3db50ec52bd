/*
 * Body fields for the SMS code check.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class VerifySmsCodeParam(
    @Expose
    val account: String,
    @Expose
    val accountType: Int,
    @Expose
    val type: Int,
    @Expose
    val code: String
)
