package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/** A user's visit card: one entry per shown field (12 nickname, 2 sex, 13 avatar, 3 birthday, 4 to 6 place). */
class GetUserVisitCardNew {
    @SerializedName("UserVisitCards", alternate = ["userVisitCards"])
    var userVisitCards: List<UserVisitCard>? = null

    class UserVisitCard {
        @SerializedName("Field", alternate = ["field"])
        var field: Long = 0

        @SerializedName("Value", alternate = ["value"])
        var value: String = ""
    }
}
