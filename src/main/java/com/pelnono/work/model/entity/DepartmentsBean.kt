/*
 * Gson and Serializable description of one department: id, parent id, name, path, logo, manager
 * user ids, hide flags and hide-can-see configuration. Output uses the capitalised key, and input
 * also accepts the camel-case and short alternates, for example Name, name or n.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class DepartmentsBean : Serializable {
    /**
     * 展示的部门
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0

    /**
     * 是否隐藏
     */
    @SerializedName(value = "IsHide", alternate = ["isHide", "ih"])
    @Expose
    var isHide = false

    /**
     * Nullable, unlike name and path, which default to empty strings.
     */
    @SerializedName(value = "Logo", alternate = ["logo", "lg"])
    @Expose
    var logo: String? = null

    /**
     * 部门的管理员
     */
    @SerializedName(value = "ManageUserIds", alternate = ["manageUserIds", "mids"])
    @Expose
    var manageUserIds: ArrayList<Long>? = null

    /**
     * 父部门id
     */
    @SerializedName(value = "ParentId", alternate = ["parentId", "pid"])
    @Expose
    var parentId: Long = 0

    @SerializedName(value = "Name", alternate = ["name", "n"])
    @Expose
    var name = ""

    /**
     * 部门路径（格式：父/子/孙）
     */
    @SerializedName(value = "Path", alternate = ["path", "p"])
    @Expose
    var path = ""

    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName(value = "HideCanSeeConfig", alternate = ["hideCanSeeConfig", "hcsc"])
    @Expose
    var hideCanSeeConfig: ArrayList<HideCanSeeConfigBean> = ArrayList()


    /**
     * Defaults to true while isHide defaults to false, so a bean read from JSON lacking both keys
     * has isShow true and isHide false.
     */
    @SerializedName(value = "IsShow", alternate = ["isShow", "is"])
    @Expose
    var isShow = true

    override fun toString(): String {
        return "DepartmentsBean(id=$id, name='$name', parentId=$parentId, isHide=$isHide, manageUserIds=$manageUserIds, logo=$logo, path='$path', hideCanSeeConfig=$hideCanSeeConfig, isShow=$isShow)"
    }
}
