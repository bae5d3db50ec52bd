/*
 * Carries an icon URL and a name read by Gson; besides the usual spellings, each also matches a
 * one-letter key, u or c.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppCheckInModel {
    /**
     * 图标
     *
     */
    @SerializedName(value = "Url", alternate = ["u", "url"])
    @Expose
    var url: String? = null

    /**
     * 名称
     *
     */
    @SerializedName(value = "Content", alternate = ["c", "content"])
    @Expose
    var content: String? = null
}
