/*
 * Adds child, selection, disabled and type flags to a department record; all start false or 0.
 */
package com.pelnono.work.model.entity

/**
 * @name SelectDepartmentEntity
 * @description selectType 0 选择单个部门，1选择多个部门，2设置部门负责人
 */
class SelectDepartmentEntity : DepartmentsBean() {
    var hasChild = false
    var isSelected = false
    var isDisabled = false
    var type = 0
}
