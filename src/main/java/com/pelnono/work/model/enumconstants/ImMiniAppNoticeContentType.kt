package com.pelnono.work.model.enumconstants

/**
 * @name ImMiniAppNoticeContentType
 * 消息推送通知
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ImMiniAppNoticeContentType {
    /**
     * Approval codes run 901 to 910 in a row; APP_CHECKIN sits apart at 941, outside that range.
     */
    companion object {
        //审批
        const val APPROVE_FLOW = 901
        const val APPROVE_CC_FLOW = 902
        const val APPROVE_BCC_FLOW = 903//审批抄送
        const val APPROVE_REJECT = 904//审批拒绝
        const val ATTENDANCE_UPDATE = 905//考勤修改
        const val APPROVE_BACK_TO = 906//审批退回
        const val APPROVE_MODIFY = 907//审批修改
        const val APPROVE_REVOKE = 908//审批撤销
        const val APPROVE_FINISH = 909//审批完成
        const val APPROVE_INVALID = 910//审批作废
        const val APP_CHECKIN = 941//员工APP打卡异常提醒
    }
}
