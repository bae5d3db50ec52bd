/*
 * Defines seven fixed integer codes, 1 through 7, as compile-time constants in a companion object,
 * so callers read them without creating an instance.
 */
package com.pelnono.work.auth.model.type

class ContactMainAuthType {

    companion object {
        const val SELECT_MANAGE_MEMBER = 1
        const val MANAGE_SCOPE = 2
        //新增/编辑部门 弹窗
        const val ADD_EDIT_DEPARTMENT_PERMISSIONS = 3
        const val APPROVE_NEW_EMPLOYEES_PERMISSIONS = 4
        const val MANAGE_MEMBER_INFO = 5
        const val DISMISS_INSTITUTIONAL_MEMBERS_PERMISSIONS = 6
        const val RESIGNED_EMPLOYEES_PERMISSIONS = 7
    }
}
