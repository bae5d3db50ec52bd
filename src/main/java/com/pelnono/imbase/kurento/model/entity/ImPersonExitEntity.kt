/*
 * Gson model of a person leaving, read from full, camel-case or one-letter keys. Numbers stay 0
 * and otherParam stays null when their keys are absent.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.kurento.model.dto.OtherParam

class ImPersonExitEntity {

    @Expose
    @SerializedName(value = "Duration", alternate = ["duration", "d"])
    var duration: Long = 0

    @Expose
    @SerializedName(value = "OtherParam", alternate = ["otherParam", "op"])
    var otherParam: OtherParam? = null
    /**
     * Type is a Long here, while LandeLorExitEntity keeps its Type as an Int.
     */
    @Expose
    @SerializedName(value = "Type", alternate = ["type", "t"])
    var type: Long = 0
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    var userId: Long = 0
}
