/*
 * Share-duration choices as Int codes 0, 1 and 2, grouped under an annotation kept only in source.
 */
package com.pelnono.work.zenrezo.model.type

/**
 *   @desc   : 分享时间类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ShareTimeType {
    companion object {
      const val TIME_WEEK = 0
      const val TIME_ALWAYS = 1
      const val TIME_CUSTOM = 2
    }
}
