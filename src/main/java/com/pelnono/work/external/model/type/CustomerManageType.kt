/*
 * Int codes for main versus assisting responsibility; lint limits annotated values to 0 and 1.
 */
package com.pelnono.work.external.model.type

import androidx.annotation.IntDef

/**
 * 客户负责类型
 *
 * 0->主负责
 * 1->辅助负责
 */
@IntDef(CustomerManageType.Main,CustomerManageType.Assist)
@Retention(AnnotationRetention.SOURCE)
annotation class CustomerManageType{
    companion object{
        const val Main = 0
        const val Assist = 1
    }
}
