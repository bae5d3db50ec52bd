/*
 * Gson payload of four strings, device title, city, province and operating user id, each
 * defaulting to empty; output uses the capitalised key, while input also accepts camel-case or
 * short keys.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancellationModel{
    @SerializedName(value = "DeviceTitle",alternate = ["deviceTitle","dt"])
    @Expose
    var deviceTitle = ""

    @SerializedName(value = "City",alternate = ["city","c"])
    @Expose
    var city = ""

    @SerializedName(value = "Province",alternate = ["province","pro"])
    @Expose
    var province = ""

    /**
     * 操作人id
     */
    @SerializedName(value = "OperationUserId",alternate = ["operationUserId","ouid"])
    @Expose
    var operationUserId = ""
}
