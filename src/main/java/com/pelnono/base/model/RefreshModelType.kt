/*
 * Refresh and load-more modes as Int constants running 0 through 7 without gaps, with BOTH as 0.
 */
package com.pelnono.base.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class RefreshModelType {

    companion object {
        const val BOTH = 0//开启刷新和加载
        const val DISABLE = 1//禁用刷新
        const val REFRESH = 2
        const val LOADMORE = 3
        const val DISABLE_REFRESH = 4//禁止刷新
        const val DISABLE_LOAD_MORE = 5//禁止加载更多
        const val FINISH_REFRESH = 6//完成刷新
        const val FINISH_LOAD_MORE = 7//完成加载更多
    }
}
