/*
 * Int constants 0 to 2 for the dismiss actions; all three are listed in the @IntDef for lint
 * checking.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(DismissActionType.DISPATCH, DismissActionType.SEECARD, DismissActionType.DELEACCOUNT)
annotation class DismissActionType {
    companion object {
        const val DISPATCH = 0 //移交数据
        const val SEECARD = 1 //查看名片
        const val DELEACCOUNT = 2 //删除账号

    }
}
