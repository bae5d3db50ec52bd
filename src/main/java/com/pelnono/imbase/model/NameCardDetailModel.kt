package com.pelnono.imbase.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.entity.UserContacts

/**
 * One name card of this account, as read back by its id: the user it stands for and its contacts.
 */
class NameCardDetailModel : java.io.Serializable {
    var id: Long = 0

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long? = null

    @Expose
    @SerializedName(value = "UserContacts", alternate = ["userContacts"])
    var userContacts: List<UserContacts>? = null
}
