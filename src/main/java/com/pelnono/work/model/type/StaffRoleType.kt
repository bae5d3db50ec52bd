/*
 * Int role codes for staff: 0 staff, 1 manager, 99 person in charge, 999 system-managed.
 */
package com.pelnono.work.model.type

//员工角色类型
@Retention(AnnotationRetention.SOURCE)
annotation class StaffRoleType {
    companion object {
        const val ROLE_TYPE_BOSS = 99 //负责人
        const val ROLE_TYPE_MANAGE = 1 //管理员
        const val ROLE_TYPE_STAFF = 0 //员工
        const val ROLE_TYPE_SYSTEM = 999 //系统代管
    }
}
