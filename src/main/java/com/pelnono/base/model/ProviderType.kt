/*
 * Carrier codes as Int constants whose names embed their own values, so a name and its value must
 * change together.
 */
package com.pelnono.base.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ProviderType {
    companion object {
        const val TYPE_46000 = 46000 //中国移动
        const val TYPE_46001 = 46001 //中国联通
        const val TYPE_46002 = 46002 //中国移动
        const val TYPE_46003 = 46003 //中国电信
        const val TYPE_46006 = 46006 //中国联通
        const val TYPE_46007 = 46007 //中国移动
    }
}
