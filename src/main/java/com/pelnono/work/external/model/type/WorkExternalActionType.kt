/*
 * Int codes for operations on an external contact; numbering starts at 1, so 0 falls outside the
 * four values that lint accepts.
 */
package com.pelnono.work.external.model.type

import androidx.annotation.IntDef

/**
 * 外部联系人操作类型
 *
 */
@IntDef(WorkExternalActionType.MOVE_MSG_LIST, WorkExternalActionType.MAIN_AUTH_MANAGE, WorkExternalActionType.APP_MANAGE,
        WorkExternalActionType.DEL_USE)
@Retention(AnnotationRetention.SOURCE)
annotation class WorkExternalActionType{
    companion object{
        const val MOVE_MSG_LIST = 1
        const val MAIN_AUTH_MANAGE = 2
        const val APP_MANAGE = 3
        const val DEL_USE = 4
    }
}
