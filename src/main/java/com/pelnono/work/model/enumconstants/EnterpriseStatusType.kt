package com.pelnono.work.model.enumconstants

/**
 * @name EnterpriseStatusType
 * [PersonnelStatus]
 * [DeputyUserStatusType]
 */
@Retention(AnnotationRetention.SOURCE)
annotation class EnterpriseStatusType {
    /**
     * RESIGNATION and TIME_OUT match PersonnelStatus, but WAIT_APPROVE differs: -101 here, -3
     * there.
     */
    companion object {
        const val RESIGNATION = -1   //离职
        const val TIME_OUT = -2      //过期
        const val DEVICE = -100      //设备未审核
        const val WAIT_APPROVE = -101 //待审核
        const val SAVEDATA = -98      //企业管理员待保存数据
        const val NORMAL = 1         //正常
        const val WAIT_CANCEL = 2    //待注销
        const val CANCEL = -99       //注销
        const val FREEZE = 10        //冻结
    }
}
