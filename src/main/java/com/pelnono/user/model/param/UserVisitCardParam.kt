package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Which module's visit card of a user is asked for. */
class UserVisitCardParam {
    @Expose
    @SerializedName(value = "VisitCardModule", alternate = ["visitCardModule"])
    var visitCardModule: Int = 0
}
