/*
 * Maps one personnel record with Gson: the link between a user and a department, the manage level,
 * a visibility flag and a nested PersonnelInfoDto with the person's details.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PersonnelDto {
    @Expose
    @SerializedName("AddTime", alternate = ["addTime"])
    var addTime: Long = 0

    @Expose
    @SerializedName("DepartmentId", alternate = ["departmentId"])
    var departmentId: Long = 0

    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName("Manage", alternate = ["manage"])
    var manage: Int = 0

    /**
     * Read from "Ek" or "sessionKey"; it stays null when neither key is present, unlike the Long
     * fields here, which default to 0.
     */
    @Expose
    @SerializedName("Ek", alternate = ["sessionKey", "ek"])
    var sessionKey: Long? = null

    @Expose
    @SerializedName("UserId", alternate = ["userId"])
    var userId: Long = 0
    private val isManage: Boolean
        get() = manage > 0

    @Expose
    @SerializedName("IsShow", alternate = ["isShow"])
    var isShow: Boolean = true

    @Expose
    @SerializedName("PersonnelInfo", alternate = ["personnelInfo"])
    var personnelInfo: PersonnelInfoDto = PersonnelInfoDto()
}
