/*
 * Holds a dictionary entry as a Room row and a Gson-mapped object, linked to a parent entry
 * through parentId. It also carries UI flags for expand and check state.
 */
package com.pelnono.user.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity
class DictionarieInfo : Serializable {

    /**
     * Id
     */
    @PrimaryKey
    @SerializedName("Id", alternate = ["id"])
    var id: Int = 0

    /**
     * Name
     */
    @SerializedName("Name", alternate = ["name"])
    var name: String? = null

    /**
     * ParentId
     */
    @SerializedName("ParentId", alternate = ["parentId"])
    var parentId: Int = 0

    /**
     * CodeType
     */
    @SerializedName("CodeType", alternate = ["codeType"])
    var codeType: Int = 0

    /**
     * IsDelete
     */
    @SerializedName("IsDelete", alternate = ["isDelete"])
    var isDelete: Boolean = false


    /**
     * OrderId
     */
    @SerializedName("OrderId", alternate = ["orderId"])
    var orderId: Int = 0

    /**
     * Value
     */
    @SerializedName("Value", alternate = ["value"])
    var value: String? = null

    /**
     * Remark
     */
    @SerializedName("Remark", alternate = ["remark"])
    var remark: String? = null

    /**
     * Path
     */
    @SerializedName("Path", alternate = ["path"])
    var path: String? = null

    /**
     * isExpand
     */
    @Expose
    var isExpand: Boolean = false

    /**
     * selectSubNum
     */
    @Expose
    var selectSubNum: Int = 0

    /**
     * isCheck
     */
    @Expose
    var isCheck: Boolean = false

    /**
     * Equality depends only on id. Two entries with id 5 but different isCheck values are equal,
     * which affects list contains and set membership.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DictionarieInfo) return false

        return this.id == other.id
    }

    /**
     * Returning id keeps the hash consistent with equals, which compares ids only.
     */
    override fun hashCode(): Int {
        return id
    }
}
