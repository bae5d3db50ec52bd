/*
 * Gson- and Serializable-mapped permission entry with a scope, target department lists, granted
 * action codes, a remark and operation metadata. Each property is read from either its capitalized
 * or its camel-case JSON key. Equality and hashing use only id, so two entries with the same id
 * count as one entry in sets and in list lookups.
 */
package com.pelnono.work.zenrezo.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.work.model.entity.HideCanSeeConfigBean

import java.io.Serializable

/**
 * 购云权限控制model
 */
class ZenreZoPermissionModel : Serializable {

    /**
     * 权限ID
     */
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    /**
     * 部门
     */
    @Expose
    @SerializedName(value = "ObjectList", alternate = ["objectList"])
    var objectList: ArrayList<HideCanSeeConfigBean> = ArrayList()

    /**
     * 成员备注
     */
    @Expose
    @SerializedName(value = "Remark", alternate = ["remark"])
    var remark: String? = null

    /**
     * 作用域1=全公司  2=指定部门 3.本人（多选）
     */
    @Expose
    @SerializedName(value = "PermissionScope", alternate = ["permissionScope"])
    var permissionScope: Int = 0

    /**
     * 指定部门
     */
    @Expose
    @SerializedName(value = "SpecifiedDepartment", alternate = ["specifiedDepartment"])
    var specifiedDepartment: ArrayList<HideCanSeeConfigBean> = ArrayList()

    /**
     * 权利 1.查看 2.编辑 3.删除 4.新建 5.移动 6.复制
     */
    @Expose
    @SerializedName(value = "Permissions", alternate = ["permissions"])
    var permissions: ArrayList<Int> = ArrayList()

    /**
     * Written under the JSON key "OperationId"; reading also accepts "operationId".
     */
    @Expose
    @SerializedName(value = "OperationId", alternate = ["operationId"])
    var operationId: Long = 0

    /**
     * Written under the JSON key "OperationTime"; reading also accepts "operationTime".
     */
    @Expose
    @SerializedName(value = "OperationTime", alternate = ["operationTime"])
    var operationTime: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The check requires the exact class, so instances of a subclass never compare equal to
        // instances of this class.
        if (ZenreZoPermissionModel::class.java != other?.javaClass) {
            return false
        }
        other as ZenreZoPermissionModel
        return id == other.id
    }

    /**
     * Uses only id, matching equals; for example, entries with id 7 and different permissions give
     * the same hash and compare equal.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "ZenreZoPermissionModel(id=$id, objectList=$objectList, remark=$remark, permissionScope=$permissionScope, specifiedDepartment=$specifiedDepartment, permissions=$permissions, operationId=$operationId, operationTime=$operationTime)"
    }


}
