package com.pelnono.idkey.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An identity key of the user's (or of someone the user registered it for), as the device service keeps it. */
class IdentityKeyEntity : Serializable {
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: String? = null

    @Expose
    @SerializedName("Type", alternate = ["type"])
    var type: Int = 0
}
