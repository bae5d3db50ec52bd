/*
 * Space kinds as Int codes 0 to 2 (private, temporary, managing), under a source-only annotation.
 */
package com.pelnono.work.zenrezo.model.type

/**
 *   @desc   : 空间类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SpaceType {
  companion object {
    /** 私有空间 */
    const val PRIVATE = 0
    /** 临时空间 */
    const val TEMP = 1
    /** 管理空间 */
    const val MASTER = 2
  }
}
