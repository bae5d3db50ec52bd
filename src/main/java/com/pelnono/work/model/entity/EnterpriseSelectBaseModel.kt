package com.pelnono.work.model.entity

/**
 * itemType starts at 0, outside both listed values, until it is set.
 */
class EnterpriseSelectBaseModel : DepartmentAndStaffModel() {
    //itemType 1:.普通展示 2.是否显示部门 部门下是否显示人
    var itemType: Int = 0
}
