/*
 * Represents one member in personnel management. Gson fills it from either full or abbreviated
 * keys, and the class is Java-serializable. setUpdate merges edited fields from another instance,
 * and toString prints a readable summary.
 */
package com.pelnono.work.model.entity

import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 人员管理
 */
open class PersonnelsBean : Serializable {
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName("Status", alternate = ["status", "s"])
    var status = 0

    @Expose
    @SerializedName("AddTime", alternate = ["addTime", "at"])
    var addTime: Long = 0

    @Expose
    @SerializedName("UserId", alternate = ["userId", "u"])
    var userId: Long = 0

    @Expose
    @SerializedName("Avatar", alternate = ["avatar", "a"])
    var avatar: String? = null

    @Expose
    @SerializedName("DepartmentId", alternate = ["departmentId", "did"])
    var departmentId: Long = 0

    //是否隐藏了，true是为隐藏
    @Expose
    @SerializedName("IsHide", alternate = ["isHide", "ih"])
    var isHide = false

    @Expose
    @SerializedName("Name", alternate = ["name", "n"])
    var name: String = ""

    @Expose
    @SerializedName("Mobile", alternate = ["mobile", "mb"])
    var mobile: String = ""

    @Expose
    @SerializedName("Position", alternate = ["position", "p"])
    var position: String = ""

    @Expose
    @SerializedName("Manage", alternate = ["manage", "m"])
    var manage = 0

    @Expose
    @SerializedName("IsShow", alternate = ["isShow", "is"])
    var isShow: Boolean = true

    @Expose
    @SerializedName("EncryKey", alternate = ["Ek", "encryKey", "ek"])
    @Ignore
    var encryKey: String = ""

    @Ignore
    @Expose
    @SerializedName("HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null


    /**
     * Copies only six fields: department, position, name, mobile, manage and status. Identity and
     * state fields such as id, userId, addTime, avatar, the hide and show flags, encryKey and
     * hgNumber keep this instance's own values.
     */
    fun setUpdate(bean: PersonnelsBean) {
        departmentId = bean.departmentId
        position = bean.position
        this.name = bean.name
        mobile = bean.mobile
        manage = bean.manage
        status = bean.status
    }

    /**
     * Leaves out encryKey and hgNumber; a null avatar prints as 'null' inside quotes.
     */
    override fun toString(): String {
        return "PersonnelsBean(id=$id, status=$status, addTime=$addTime, userId=$userId, avatar='$avatar', departmentId=$departmentId, isHide=$isHide, name='$name', mobile='$mobile',  position='$position' ,   manage=$manage, isShow=$isShow)"
    }

}
