/*
 * Update request for departments: ids to delete plus new DepartmentsBean entries to add. Both
 * lists start empty, so an unused side serialises as an empty array.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnterpriseUpdateDepartmentModel {

    /**
     * 删除部门时
     * 用户ids
     * 部门ids
     */
    @SerializedName(value = "DeleteDepartmentIds",alternate = ["deleteDepartmentIds","dds"])
    @Expose
    var deleteDepartmentIds: ArrayList<Long> = ArrayList()

    /**
     * 添加部门
     */
    @SerializedName(value = "AddList",alternate = ["addList","al"])
    @Expose
    var addList: ArrayList<DepartmentsBean> = ArrayList()
}
