/*
 * Int codes for the result of adding a customer; with SOURCE retention only lint checks
 * @AddExternalContactStatus values, and at runtime they are plain Ints.
 */
package com.pelnono.work.external.model.type

import androidx.annotation.IntDef

/**
 * 添加客户结果
 *
 * 0->成功
 * 1->未认证
 * 2->没有权限添加
 */
@IntDef(AddExternalContactStatus.Success, AddExternalContactStatus.UnCertified, AddExternalContactStatus.NoPermission)
@Retention(AnnotationRetention.SOURCE)
annotation class AddExternalContactStatus{
    companion object{
        const val Success=0
        const val UnCertified=1
        const val NoPermission=2
    }
}
