/*
 * Gson model of an exit notice that keeps id and userId as Strings. It accepts only full or
 * camel-case keys, not the one-letter keys used by the other exit models.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.kurento.model.dto.OtherParam

class LandeLorExitEntity {

    @Expose
   @SerializedName(value = "Id",alternate = ["id"])
    var id: String? = null

    @Expose
    @SerializedName(value = "Type",alternate = ["type"])
    var type: Int = 0

    @Expose
    @SerializedName(value = "UserId",alternate = ["userId"])
    var userId: String? = null

    /**
     * Stays null when neither key is in the JSON.
     */
    @Expose
    @SerializedName(value = "OtherParam",alternate = ["otherParam"])
    var otherParam: OtherParam? = null


}
