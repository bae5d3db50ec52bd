/*
 * Lets an activity pick one image by camera or album, upload it and report the outcome to subclass
 * hooks. showUploadAvatarTypeMenu shows a bottom menu whose action key 1 starts the camera flow
 * and key 2 asks for permission and then opens the cropping or plain album picker. The result
 * comes back through onActivityResult, which takes the first entity from the result intent or from
 * the shared AlbumSelectionConfig list and passes its path to uploadAvatar. uploadAvatar shows a
 * dialog, calls chooseFileSuccess, uploads, and ends in onUploadSuccess or uploadError, with an
 * optional audit submission.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.R
import com.pelnono.user.extensions.submitFileAudit
import app.logging.Logger

abstract class BasePageUploadAvatarActivity<T, VM : BaseViewModel> : BaseRlvListActivity<T, VM>() {
    /**
     * Default menu used when showUploadAvatarTypeMenu gets no list; its keys 1 and 2 match the
     * branches of the dialog callback.
     */
    private val menus = arrayListOf<BottomActionItemModel>()

    /**
     * When true, a successful upload is also passed to submitFileAudit; subclasses can set it to
     * false to skip that step.
     */
    protected var isNeedAudit = true

    /**
     * 选择照片后结果
     */
    abstract fun chooseFileSuccess(filePath: String)

    /**
     * Called on both failure paths: when no file entity can be built from the path, and when the
     * upload reports onError.
     */
    protected open fun uploadError() {}
    abstract fun onUploadSuccess(uploadId: String?)


    protected open fun goToCameraAct() {
        CameraActivity.startActivity(this, type = 1)
    }

    override fun initValue() {
        super.initValue()
        // Each call appends both entries, so the default menu is empty until initValue has run.
        menus.add(BottomActionItemModel(context.getString(R.string.take_pictures), 1))
        menus.add(BottomActionItemModel(context.getString(R.string.select_from_album), 2))
    }

    /**
     * 根据相册选择框的方式，定制选择相册的页面
     */
   protected open fun intentAlbumFn() {
        // Opens the album picker with cropping, GIF and compression turned off; its result arrives
        // in onActivityResult.
        AlbumSelector.create(context as Activity)
            .openAlbum(1)
            .setChop(false)
            .setCanGif(false)
            .setCompresss(false)
            .start()
    }

    /**
     * 根据相机选择框的方式，定制选择相机的页面
     */
   protected open fun intentCameraFn() {
        PermissionHelper.requestPermission(this, 2, 104) {
            // The shared selection list is cleared before the camera starts, so the 9902 branch
            // reads index 0 as the new capture and not an earlier pick.
            AlbumSelectionConfig.instance.selectAlbumList.clear()
            goToCameraAct()
        }
    }

    protected open fun intentChopAlbumFn() {
        // Cropping variant of the album picker, chosen when showUploadAvatarTypeMenu is called
        // with isChopAlbum true.
        AlbumSelector.create(context as Activity).chopAlbum()
            .setCanGif(false)
            .setCompresss(false)
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so no dialog is shown and no hook is called.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // selected files handed back in the result intent
                42 -> {
                   // Only the first returned entity is uploaded, and it takes the camera path,
                   // which always uses its source path.
                   val albumListOfBackList = data?.getSerializableExtra("data") as List<AlbumEntity>
                    uploadOfCamera(albumListOfBackList[0])
                }
                // camera finished
                9902 -> {
                    AppManager.instance().finishActivityByClass(CameraActivity::class.java)
                    val config = AlbumSelectionConfig.instance
                    uploadOfCamera( config.selectAlbumList[0])
                }
                // album picker finished
                9903 -> {
                    // The album picker is closed first; uploadOfAlbumFn then picks the cut or
                    // source path from the isChop setting.
                    AppManager.instance().finishActivityByClass(AlbumPickerActivity::class.java)
                    val config = AlbumSelectionConfig.instance
                    uploadOfAlbumFn(config.selectAlbumList[0])
                }
            }
        }
    }

    protected fun showUploadAvatarTypeMenu(
        isChopAlbum: Boolean = true,
        showTitle: String = getString(R.string.taking_pictures),
        menuLists: ArrayList<BottomActionItemModel>?=null
    ) {
        PopBottomActionDialog(
            context,
            showTitle,
            menuLists?:menus
        ) { actionKey ->
            if (actionKey == 1) {
                intentCameraFn()
            } else if (actionKey == 2) {
                // Key 2 asks for its permission here, while key 1 asks inside intentCameraFn; any
                // other key does nothing.
                PermissionHelper.requestPermission(this@BasePageUploadAvatarActivity, 3, 104) {
                    if (isChopAlbum) {
                        intentChopAlbumFn()
                    } else {
                        intentAlbumFn()
                    }
                }
            }
        }.showAtBottom(window.decorView)
    }


    protected open fun uploadAvatar(filePath: String) {
        showDialog()
        // The subclass is told the path before the file is resolved, so it receives it even when
        // the upload fails later.
        chooseFileSuccess(filePath)
        val fileEntity = FileForSystemUtils.instance.getFileEntity(filePath)
        printSUGlMsg("fileSize==${fileEntity?.fileSize}")
        // Receives null when the file entity could not be built.
        chooseFileMine(fileEntity?.fileMime)
        // A missing entity ends the flow here: the dialog is dismissed and uploadError runs
        // without any upload.
        if (fileEntity == null) {
            dismissDialog()
            uploadError()
            return
        }
        UploadFileManager.instance.uploadFile(  fileEntity!!,  object : CommonCallback<UploadFileEntity> {
                override fun auditFile(fileBody: FileEntity) {
                    AuditQueueManager.instance.submitAudit(
                        fileBody.filePath,
                        fileBody.md5,
                        fileBody.fileMime,
                        fileBody.auditResult
                    ) {
                        // Copies the audit result onto the local fileEntity, the same object that
                        // onSuccess stores the server id on and passes to submitFileAudit.
                        fileEntity.auditResult = fileBody.auditResult
                    }

                }


                override fun onError(error: String?) {
                    dismissDialog()
                    uploadError()
                    Logger.logWarn("sgl", error)
                }

                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    dismissDialog()
                    // The server id is stored on the entity before the hook runs and before the
                    // optional audit call with type 9.
                    fileEntity.netUrlId = result.id
                    onUploadSuccess(result.id)
                    if (isNeedAudit) {
                        submitFileAudit(fileEntity, 9)
                    }
                }
            }
        )
    }

    /**
     * 接受图片文件之后的文件类型
     */
    open fun chooseFileMine(mFileMine: String?) {

    }

    /**
     * Uses cutPath when cropping was on and sourcePath otherwise; a null path becomes an empty
     * string.
     */
    protected open fun uploadOfAlbumFn(albumEntity: AlbumEntity) {
        uploadAvatar(
            (if (AlbumSelectionConfig.instance
                    .isChop
            ) albumEntity.cutPath else albumEntity.sourcePath) ?: ""
        )
    }

    protected open fun uploadOfCamera( albumEntity: AlbumEntity) {
        uploadAvatar(albumEntity.sourcePath)
    }
}
