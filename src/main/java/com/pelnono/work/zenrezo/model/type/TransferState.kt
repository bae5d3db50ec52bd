/*
 * Transfer direction codes, upload 1 and download 2, with no code defined for 0.
 */
package com.pelnono.work.zenrezo.model.type

/**
 *   @desc   : 传送状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TransferState {
    companion object {
      const val UPLOAD = 1
      const val DOWNLOAD = 2
    }
}
