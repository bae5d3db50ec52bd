/*
 * Builds the request body of a virtual-profile update, each field under its capitalised JSON name.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The virtual profile sent to Users/UpdateVirtualUser; fields left null are not changed. */
class VirtualUserParam {
    @Expose
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String? = null

    @Expose
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @Expose
    @SerializedName(value = "HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null

    /**
     * Not nullable, so unlike the other fields it is always sent, and it is false unless set.
     */
    @Expose
    @SerializedName(value = "EnableBlur", alternate = ["enableBlur"])
    var enableBlur: Boolean = false
}
