/*
 * Extends CodeBase with an ExpiresTime value that Gson reads as text, keeping its default when the
 * key is absent.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.model.entity.CodeBase

class GetCodeEntity : CodeBase() {

    @Expose
    @SerializedName(value = "ExpiresTime", alternate = arrayOf("expiresTime"))
    var expiresTime: String = ""
}
