/*
 * Holds one contact row on top of the relationship table type. Only customerUserId and name are
 * mapped by Gson; the other fields are local flags for selection, role and module type. The
 * constructors fill inherited fields, either a name, module and code triple or just an id.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.UserRelationshipTable

/**
 * 联系人
 */
class ContactEntity : UserRelationshipTable {
    @Expose
    @SerializedName(value = "CustomerUserId", alternate = ["customerUserId"])
    var customerUserId: Long? = null

    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null //名字

    var isCheck: Boolean = false

    var isCannotChoose = false

    var inviteCode: String? = null

    var isUseNickName = false

    var mobile: String? =  null

    var role = 0

    var chatType = 0

    var contactModuleType = 0


    var status = 0

    constructor() : super()

    /**
     * Sets only showName, contactModuleType and code; every other field keeps its default.
     */
    constructor(showName: String, contactModuleType: Int, code: String) : super() {
        this.showName = showName
        this.contactModuleType = contactModuleType
        this.code = code
    }

    constructor(id: Long) : super() {
        this.id = id
    }



    /**
     * customerUserId and mobile are left out of this text.
     */
    override fun toString(): String {
        return "ContactEntity(id=$id" +
                ",userId=$userId" +
                ",isCheck=$isCheck" +
                ", name=$name" +
                ",showName=$showName" +
                ",avatar=$avatar " +
                "inviteCode=$inviteCode, isUseNickName=$isUseNickName, role=$role, chatType=$chatType, contactModuleType=$contactModuleType, isCannotChoose=$isCannotChoose, status=$status)"
    }

}
