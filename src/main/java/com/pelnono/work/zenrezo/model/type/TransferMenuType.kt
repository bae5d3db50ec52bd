/*
 * Transfer-list menu actions as Int codes 0 to 3; the annotation is dropped after compiling, so
 * only the constants remain.
 */
package com.pelnono.work.zenrezo.model.type

/**
 * 传送列表菜单项
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TransferMenuType {
  companion object {
    /** 开始 */
    const val START = 0
    /** 暂停 */
    const val PAUSE = 1
    /** 删除记录 */
    const val REMOVE_RECORD = 2
    /** 删除文件 */
    const val DEL_FILE = 3
  }
}
