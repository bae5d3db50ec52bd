/*
 * Holds the server reply to adding an external contact: the new record's id and a status code,
 * both null when absent.
 */
package com.pelnono.work.external.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @Description: 添加外部联系人返回model
 */
class AddExternalModel {
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: String? = null

    @SerializedName(value = "Status", alternate = ["status"])
    @Expose
    var status: Int? = null
}
