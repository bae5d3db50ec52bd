/*
 * Shows a chat file's name, size and icon from the ImRemarkModel passed in the intent, and drives
 * one bottom button that either downloads or opens the file. initBottomToolBar checks on an IO
 * coroutine whether a local copy already exists, records it in fileOldUrl and isDowned, and
 * prepares a DownLoadFileTable for the download directory. A button tap goes through
 * PermissionHelper, then opens the file if isDowned is set or hands the prepared table to
 * DownLoadFileManager. The download listener sets isDowned and fileOldUrl on completion and
 * refreshes the button through setText.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.chat.util.FileIconHelper
import app.logging.Logger
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.getContentText
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isApk
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.openFileIntent
import com.pelnono.base.extensions.string2FitMemorySize
import com.pelnono.base.extensions.visible
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityFileInfoBinding
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.media.extensions.toLocalPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class FileInfoActivity : BaseBindActivity<ActivityFileInfoBinding>() {

    /**
     * Source of every displayed value; its fileOldUrl is overwritten with the local path once a
     * copy is found or downloaded, and openFile and setText read the path from there.
     */
    private var imRemarkModel:ImRemarkModel? =null

    /**
     * True once a local copy is known; it decides whether the button opens or downloads, and it
     * makes downloadFile return early.
     */
    private var isDowned = false

    //是否强制下载
    var isForceDownload = false

    /**
     * Built by downloadFile only when the target path lies inside the download directory; while it
     * is null, the button's download branch does nothing.
     */
    private var downInfo: DownLoadFileTable?=null

    override fun getLayoutId(): Int = R.layout.activity_file_info

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra leaves the model null and the screen empty; startActivity never puts
        // "config", so launches through it keep isForceDownload false.
        imRemarkModel = intent.getSerializableExtra("extra_data_model") as ImRemarkModel?
        isForceDownload = intent.getBooleanExtra("config",false)
    }

    companion object{
        fun startActivity(context: Context, imRemarkModel: ImRemarkModel) {
            val intent = Intent(context, FileInfoActivity::class.java)
            intent.putExtra("extra_data_model", imRemarkModel)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.file_text)

        imRemarkModel?.let {
            b.fileNameText.text = it.fileName
            // The size row is hidden first and shown only when fileSize is non-null.
            gone(b.tvFileSize)
            it.fileSize?.let {size ->
                visible(b.tvFileSize)
                b.tvFileSize.text =
                    string2FitMemorySize(size)
            }
            // Null type, mime and name fall back to 0 and empty strings so the icon lookup always
            // gets values.
            val imgId = FileIconHelper.getFileIcon(it.fileType ?: 0, it.fileMime ?: "", it.fileName ?: "")
            b.fileTypeIcon. loadByKey(getString(imgId))
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * 下载文件
     */
    private fun downloadFile(downPath: String, remark: ImRemarkModel) {
        if(isDowned) return
        downInfo = DownLoadFileTable()
        downInfo?.savePath = downPath
        // Falls back to id 0 when the id worker instance is null.
        downInfo?.downId = SnowflakeIdWorker.getInstance()?.nextId()?:0
        downInfo?.downLoadFilePath = remark.fileId?.let { it.toLocalPath() }
        // Callbacks may arrive off the main thread, so UI updates are launched on
        // Dispatchers.Main.
        downInfo?.listener = object : HttpDownOnNextListener {
            override fun onComplete() {
                Logger.logWarn("sgl","==========onComplete")
                isDowned = true
                // Storing the save path here lets openFile and setText use it after the download.
                imRemarkModel?.fileOldUrl =downPath
                lifecycleScope.launch(Dispatchers.Main) {
                    setText()
                }
            }

            override fun onStart() {
                Logger.logWarn("sgl","==========onStart")
            }

            override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    //更新进度
                    bottomToolBar?.btn?.text = getContentText(readLength, countLength)
                }
            }
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        lifecycleScope.launch(Dispatchers.IO) {
            imRemarkModel?.let {
                val fileName = it.fileName?:""
                val path = StoragePaths.downloadDir + fileName
                // Used both to allow the download-directory shortcut below and to decide whether a
                // download is prepared.
                val pathInDownloadDir = isInsideDir(StoragePaths.downloadDir, path)
                //判断是否已经下载过
                val downLoadFilesDao = DownloadedDb.instance().downLoadedFilesDao()
                val posterinfo = downLoadFilesDao.queryByFilePathId(it.fileId?:"")

                // Checks in order: an existing fileOldUrl, then the downloaded-files record's
                // localPath (copied into fileOldUrl), then a same-named file in the download
                // directory, skipped when isForceDownload is set; the first match wins.
                isDowned  = when {
                    it.fileOldUrl?.let { url -> url.isExit() } == true -> true
                    posterinfo?.localPath?.let { localPath -> localPath.isExit() } == true -> {
                        it.fileOldUrl = posterinfo.localPath
                        true
                    }
                    !isForceDownload && pathInDownloadDir && path.isExit() -> {
                        it.fileOldUrl = path
                        true
                    }
                    else -> false
                }
                withContext(Dispatchers.Main) {
                    bottomToolBar?.btn?.text = if(isDowned) getString(R.string.file_info_open_to_other) else getString(
                        R.string.download)
                }
                //下载文件
                if (pathInDownloadDir) {
                    downloadFile(path, it)
                }
            }

            // Runs even when imRemarkModel is null, so the button still gets the download text.
            withContext(Dispatchers.Main) {
                setText()
            }

        }


        bottomToolBar?.setBtnActionListener {
            //权限请求
            PermissionHelper.requestPermission(
                this@FileInfoActivity, 8, 100
            ) {
                // isDowned is read at tap time, so a finished download switches the same button to
                // opening.
                if (isDowned) {
                    openFile()
                } else {
                    if (!isNetworkAvailable(this@FileInfoActivity)) {
                        ToastUtils.error(R.string.error_net_hint)
                        return@requestPermission
                    }
                    downInfo?.let { DownLoadFileManager.instance.startDownload(it) }
                }
            }
        }
    }

    /**
     * Canonical forms resolve ".." before the prefix check, e.g. base /data/dl with path
     * /data/dl/../x.txt gives /data/x.txt and fails; a path equal to the base, as with an empty
     * fileName, also fails because a separator must follow. An IOException counts as outside.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        return try {
            val base = File(baseDir).canonicalFile
            val target = File(path).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private  fun openFile() {
        val downLoadFilePath =
            imRemarkModel?.fileOldUrl?:""
        // The extension is everything after the last dot; with no dot, lastIndexOf gives -1 and
        // the whole path is passed, while "/dl/a.pdf" yields "pdf".
        val fileType = downLoadFilePath.substring(downLoadFilePath.lastIndexOf(".") + 1)
        openFileIntent(downLoadFilePath, fileType)
    }

    private  fun setText(){
        if (isDowned) {
            val fileName =
                imRemarkModel?.fileName?:""
            val fileType = imRemarkModel?.fileOldUrl?:""
            val t = fileType.substring(fileType.lastIndexOf(".") + 1)
            // The extension comes from the local path, not the display name; codes 1 to 5 and
            // non-APK other files get the open-with-other text, while 6 and 7 get the plain open
            // text.
            when (FileIconHelper.classifyFileName(t, fileName)) {
                1,2,3,4,5 -> bottomToolBar?.setBtnText(R.string.file_info_open_to_other, true)
                6,7 -> bottomToolBar?.setBtnText(R.string.file_info_open, true)
                else -> {
                    if (isApk(fileName)) {
                        bottomToolBar?.setBtnText(R.string.file_info_install, true)
                    } else {
                        bottomToolBar?.setBtnText(R.string.file_info_open_to_other, true)
                    }
                }
            }
        } else {
            bottomToolBar?.setBtnText(R.string.download, true)
        }
    }

}
