/*
 * Builds a download record from a relative URL and a target path, attaches a listener bound to
 * this activity, and hands the record to the download manager.
 */
package com.pelnono.audio.activity

import com.pelnono.base.StoragePaths as UrlConfig
import com.pelnono.base.extensions.delete
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager

fun AudioHomeActivity.downFileCoroutine(mUrl: String, downPath: String) {
    loadingDialog?.setCancelable(false)
    //开始下载文件
    val instance = DownLoadFileManager.instance
    val transfer = DownLoadFileTable()
    transfer.downId = SnowflakeIdWorker.instance!!.nextId()
    transfer.readLength = 0
    transfer.downLoadFilePath = UrlConfig.getFileBaseUrl() + mUrl
    transfer.savePath = downPath
    //先删除下载路径，在进行下载
    transfer.savePath.delete()
    transfer.listener = DownFileListener(this, mUrl, downPath)
    instance.startDownLoad(transfer)

    dismissDialog()
}
