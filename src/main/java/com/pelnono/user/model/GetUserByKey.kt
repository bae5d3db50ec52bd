package com.pelnono.user.model

import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.User

/** Result of Users/GetUserByKey: the user found and the way it was found (passed on to the user page). */
class GetUserByKey {
    @SerializedName("UserInfo", alternate = ["userInfo"])
    var userInfo: User? = null

    @SerializedName("Way", alternate = ["way"])
    var way: Int = 0
}
