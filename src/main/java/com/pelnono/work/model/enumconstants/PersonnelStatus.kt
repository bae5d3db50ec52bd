package com.pelnono.work.model.enumconstants

/**
 * @name PersonnelStatus
 * [DeputyUserStatusType]
 * [EnterpriseStatusType]
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PersonnelStatus {
    /**
     * Invite is 1 and Binding 2, which collide with NORMAL and WAIT_CANCEL in the sibling types.
     */
    companion object {
        const val Dimission = -1         //离职
        const val Expires = -2           //过期
        const val WAIT_APPROVE = -3      //待审核
        const val Binding = 2            //绑定
        const val Invite = 1             //已邀请
    }
}
