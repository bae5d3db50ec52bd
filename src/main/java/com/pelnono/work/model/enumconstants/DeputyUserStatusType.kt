package com.pelnono.work.model.enumconstants

/**
 * @name DeputyUserStatusType
 * [PersonnelStatus]
 * [EnterpriseStatusType]
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DeputyUserStatusType {
    /**
     * These are plain codes, not ordered by state; compare only for equality.
     */
    companion object {
        const val RECORD = -1       //已挂起
        const val NORMAL = 1        //正常
        const val WAIT_CANCEL = 2   //待挂起
        const val CANCEL = -99      //挂起
    }
}
