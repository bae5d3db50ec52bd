/*
 * Update request for manage permissions: ids to delete plus ManagePermissionsModel entries to add.
 * Both lists start empty, so an unused side serialises as an empty array rather than null.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnterpriseUpdateManagePermissionModel {

    /**
     * 删除部门时
     * 删除部门的管理员
     */
    @SerializedName(value = "DeleteManagePermissionIds",alternate = ["deleteManagePermissionIds","dmps"])
    @Expose
    var deleteManagePermissionIds: ArrayList<Long> = ArrayList()

    /**
     * 添加管理员
     */
    @SerializedName(value = "AddList",alternate = ["addList","al"])
    @Expose
    var addList: ArrayList<ManagePermissionsModel> = ArrayList()
}
