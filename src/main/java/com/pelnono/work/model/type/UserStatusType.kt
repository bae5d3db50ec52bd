/*
 * Int codes for a user's status: positive values cover normal, pending-resignation and transfer
 * states, and negative ones cover resignation, retained data and deletion.
 */
package com.pelnono.work.model.type

/**
 * 用户的状态类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UserStatusType {
    companion object {
        const val NORMAL = 1 //正常员工
        const val WAIT_CANCEL = 2 //员工申请离职，待处理资产和资料
        const val TRANSFER = 3 //机构转移（公立学校工作满3年之前）
        const val DIMISSION = -1 //离职
        const val SAVE_DATA = -98 //保留数据员工
        const val CANCEL = -99 //注销(完全删除)
    }

}
