package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    CertifiedStatus.UNCERTIFIED,
    CertifiedStatus.CERTIFIED,
    CertifiedStatus.EXPIRES
)
/**
 * Three lint-checked states; EXPIRES is -1, so a test such as status > UNCERTIFIED matches only
 * CERTIFIED.
 */
annotation class CertifiedStatus {
    companion object {
        const val UNCERTIFIED = 0 //服务器默认值
        const val CERTIFIED = 1 //认证
        const val EXPIRES = -1 //过期
    }
}
