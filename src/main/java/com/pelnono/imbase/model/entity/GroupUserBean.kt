/*
 * Group member read from JSON. The id defaults to 0 and the nickname to an empty string when
 * missing, while the avatar stays null.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupUserBean {
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId = 0L//UserId

@Expose
@SerializedName(value = "NickName", alternate = ["nickName"])
var nickName = ""//NickName

@Expose
@SerializedName(value = "Avatar", alternate = ["avatar"])
var avatar :String ?=null//Avatar


}
