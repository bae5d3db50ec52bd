/*
 * Int codes for the state of a responsibility request; lint checks them only at source level,
 * since the annotation is not kept.
 */
package com.pelnono.work.external.model.type

import androidx.annotation.IntDef

/**
 * 客户负责状态
 * 0->等待同意
 * 1->拒绝
 * 2->同意
 */
@IntDef(CustomerManageStatus.Wait, CustomerManageStatus.Reject, CustomerManageStatus.Agreed)
@Retention(AnnotationRetention.SOURCE)
annotation class CustomerManageStatus{
    companion object{
        const val Wait=0
        const val Reject=1
        const val Agreed=2
    }
}
