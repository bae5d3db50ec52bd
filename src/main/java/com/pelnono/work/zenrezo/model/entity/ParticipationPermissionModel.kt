/*
 * Holds one permission record as a mutable, Java-serializable bean. Every field is marked @Expose,
 * so a Gson instance built to skip unannotated fields still reads and writes all of them. Numbers
 * start at zero, strings at null and the two lists empty.
 */
package com.pelnono.work.zenrezo.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.work.model.entity.HideCanSeeConfigBean
import java.io.Serializable

class ParticipationPermissionModel : Serializable {
    @Expose
    var dataDivision: Int = 0
    @Expose
    var resourceId: String? = null
    @Expose
    var isDir: Boolean = false
    @Expose
    var creator: Long = 0
    @Expose
    var prId: String? = null
    @Expose
    var ownerId: Long = 0
    @Expose
    var grantees: ArrayList<HideCanSeeConfigBean> = arrayListOf()
    @Expose
    var title: String? = null
    @Expose
    var endTime: Long = 0
    @Expose
    var parentId: String? = null
    @Expose
    var id: String? = null
    @Expose
    var permissions: ArrayList<Int> = arrayListOf()
    @Expose
    var times: Int = 0
    @Expose
    var createDate: Long = 0
    @Expose
    var updateDate: Long = 0
    @Expose
    var status: Int = 0
    @Expose
    var remark: String? = null
    @Expose
    var icon: String? = null
    @Expose
    var scopeId: String? = null

    /**
     * Formats the fields into one debug string through string templates; null strings print as
     * "null".
     */
    override fun toString(): String {
        return "ParticipationPermissionModel(id=$id, prId=$prId, ownerId=$ownerId, parentId=$parentId, title=$title, resourceId=$resourceId, grantees=$grantees, permissions=$permissions, times=$times, endTime=$endTime, creator=$creator, dataDivision=$dataDivision, createDate=$createDate, updateDate=$updateDate, status=$status, remark=$remark, isDir=$isDir, icon=$icon)"
    }


}
