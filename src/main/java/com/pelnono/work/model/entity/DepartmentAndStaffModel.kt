/*
 * Open Serializable row shared by department and staff lists. It carries no @SerializedName, so
 * Gson derives its JSON keys from the property names, and EnterpriseSelectBaseModel extends it.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

open class DepartmentAndStaffModel : Serializable{

    /**
     * Sets only id, type and name; every other field keeps its default, such as empty strings,
     * null avatar and zero ids.
     */
    constructor(id: Long, type: Int, name: String) {
        this.id = id
        this.type = type
        this.name = name
    }

    /**
     * Empty constructor that subclasses call, as EnterpriseSelectBaseModel does through
     * DepartmentAndStaffModel().
     */
    constructor()

    @Expose
    var name = ""

    @Expose
    var nickName = ""

    @Expose
    var desc = ""

    @Expose
    var avatar: String? = null

    @Expose
    var departId: Long = 0

    @Expose
    var parentId: Long = 0

    @Expose
    var id: Long = 0

    @Expose
    var layoutType: Int = 0

    @Expose
    var staffNum: Int = 0

    @Expose
    var type: Int = 0

    @Expose
    var role: Int = 0

    @Expose
    var status: Int = 0

    /**
     * 选中状态
     */
    @Expose
    var isSelected = false

    /**
     * 是否可以点击
     */
    @Expose
    var isDisabled: Boolean = false

    /**
     * 是否分配管理
     */
    @Expose
    var isManage: Boolean = false

    /**
     * 路径
     */
    @Expose
    var path = ""

    @Expose
    var manage: Int = 0

    @Expose
    var personnelId: Long = 0

    @Expose
    var userId: Long = 0
}
