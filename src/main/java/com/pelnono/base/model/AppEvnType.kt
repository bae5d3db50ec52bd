/*
 * IntDef annotation with source retention that limits an Int to five environment constants, 0
 * through 4. Lint checks annotated values, and the annotation is gone after compilation.
 */
package com.pelnono.base.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    AppEvnType.DEBUG,
    AppEvnType.DEVELOP,
    AppEvnType.RELEASE,
    AppEvnType.A_LI_YUN,
    AppEvnType.LOCAL
)
@Retention(AnnotationRetention.SOURCE)
annotation class AppEvnType {
    companion object {
        const val DEBUG = 0 //开发环境
        const val DEVELOP = 1 //测试环境
        const val RELEASE = 2 //生产环境
        const val A_LI_YUN = 3//阿里云测试环境
        const val LOCAL = 4//本地环境
    }
}
