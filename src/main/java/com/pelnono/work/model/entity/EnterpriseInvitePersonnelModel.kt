/*
 * Gson payload pairing a staff record with a User row; both are nullable, and input accepts full,
 * camel-case or single-letter keys.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.User

class EnterpriseInvitePersonnelModel {

    @SerializedName(value = "Personnel",alternate = ["personnel","p"])
    @Expose
    var personnel: PersonnelsBean? = null//人员信息

    @SerializedName(value = "UserInfo",alternate = ["userInfo","u"])
    @Expose
    var userInfo: User? = null
}
