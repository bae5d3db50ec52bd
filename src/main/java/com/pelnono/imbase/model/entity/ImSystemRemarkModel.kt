/*
 * Holds a system message type, its extension text and a list of linked user infos. The fields
 * carry @Expose but no @SerializedName, so their JSON keys match the property names.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose

class ImSystemRemarkModel(
    systemType: Int,
    systemExtendMsg: String,
    userInfoList: ArrayList<LinkUserInfo>
) {

    @Expose
    var systemType: Int = 0//系统消息类型

    @Expose
    var systemExtendMsg: String = ""//系统消息扩展信息

    @Expose
    var userInfoList: ArrayList<LinkUserInfo> = ArrayList()

    /**
     * Copies the primary-constructor arguments over the field defaults.
     */
    init {
        this.systemType = systemType
        this.systemExtendMsg = systemExtendMsg
        this.userInfoList = userInfoList
    }

    /**
     * The no-argument form passes 0, an empty string and a new empty list.
     */
    constructor() : this(0, "", ArrayList())

}
