/*
 * Int constants 1 to 4 for the add-member menu choices; SOURCE retention on @IntDef means lint
 * checks annotated Ints, with no runtime enforcement.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    AddMemberMenuType.HG_CONTACT,
    AddMemberMenuType.TEL_CONTACT,
    AddMemberMenuType.QR,
    AddMemberMenuType.BATCH,
)
annotation class AddMemberMenuType {
    companion object {
        const val HG_CONTACT = 1 //从HG通讯录添加
        const val TEL_CONTACT = 2 //从手机通讯录添加
        const val QR = 3 //扫码添加
        const val BATCH = 4 //通过表格添加
    }
}
