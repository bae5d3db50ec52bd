package com.pelnono.work.model.type

/**
 * 管理功能ID类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ManageInfoIdType {
    /**
     * Each code must stay unique, because handlers compare a received Int against these values.
     */
    companion object {
        const val HUMAN = 1 //员工管理
        /**
         * The 1xx codes are personnel actions, and the 2xx and 3xx codes are further features; the
         * 31xx codes cover external contacts.
         */
        const val DEPARTMENT = 101 //部门管理
        const val INVITE_PERSONNEL = 102 //邀请员工
        const val ADD_PERSONNEL = 103 //新增员工
        const val HIDE_PERSONNEL = 104 //隐藏人员
        const val DELETE_PERSONNEL = 105 //删除人员
        const val UPDATE_PERSONNEL = 106 //编辑人员
        const val EXTERNAL_CONTACT = 107 //外联人员
        const val RESIGNATIONLIST = 108; //离职审批

        const val ADMINISTRATIVE = 2 //分支机构管理
        const val APPLICATION = 3 //应用管理
        const val SUB_MANAGE = 4 //子管理员管理
        const val SCOPE = 5 //管理范围调整
        const val WORK_GOU_DRIVE_MANAGE = 6 //积分处理
        const val ENTERPRISE_ARCHIVE = 201 //企业档案
        const val DATA_REPORT = 202 //数据大屏
        const val WORKBENCH = 301 //工作台
        const val ATTENDANCE = 302 //考勤
        const val APPROVAL = 303 //审批
        const val GOU_DRIVE = 304 //积分

        const val ExternalContactAdd = 3103 //邀请机构外联人员
        const val ExternalContactModify = 3101 //编辑机构外联人员
        const val ExternalContactRemove = 3102 //删除机构外联人员
        const val ExternalContactManage = 3104 //机构外联人员管理
    }
}
