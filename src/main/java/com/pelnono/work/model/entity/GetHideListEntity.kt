/*
 * Holds a visibility setting record read by Gson: hide and no-see flags, a list of type-and-id
 * config entries for each, and an update time. Most fields also accept a short alternate key when
 * read. setUpdate moves another record's state onto this one but keeps this record's id.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetHideListEntity : Serializable {

    /**
     * id : 0
     * isHide : false
     * isNoSee : false
     * noSeeConfig : []
     * updateTime : 0
     */

    @Expose
    @SerializedName(value = "Id",alternate = arrayOf("id"))
    var id: Long = 0
    @Expose
    @SerializedName(value = "IsHide",alternate = arrayOf("isHide","ih"))
    var isHide: Boolean = false
    @Expose
    @SerializedName(value = "IsNoSee",alternate = arrayOf("isNoSee","ins"))
    var isNoSee: Boolean = false
    @Expose
    @SerializedName(value = "UpdateTime",alternate = arrayOf("updateTime","ut"))
    var updateTime: Long = 0
    @Expose
    @SerializedName(value = "HideCanSeeConfig",alternate = arrayOf("hideCanSeeConfig","hcsc"))
    var hideCanSeeConfig: ArrayList<HideCanSeeConfigBean> = arrayListOf()
    @Expose
    @SerializedName(value = "NoSeeConfig",alternate = arrayOf("noSeeConfig","nsc"))
    var noSeeConfig: ArrayList<HideCanSeeConfigBean> = arrayListOf()

    /**
     * Assigns the other entity's list references instead of copying them, so afterwards both
     * objects share the same lists and a change made through one shows in the other.
     */
    fun setUpdate(entity: GetHideListEntity) {
        isHide = entity.isHide
        isNoSee = entity.isNoSee
        noSeeConfig = entity.noSeeConfig
        hideCanSeeConfig = entity.hideCanSeeConfig
        updateTime = entity.updateTime
    }
}
