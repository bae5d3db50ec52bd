/*
 * Lets a user pick an avatar image from the camera or the album, uploads it, and can then submit
 * it for audit. showUploadAvatarTypeMenu asks for permission and opens a camera or album picker.
 * Picker results come back through onActivityResult. Each handled branch passes the first selected
 * AlbumEntity through uploadOfCamera or uploadOfAlbumFn into uploadAvatar, which drives
 * UploadFileManager and reports back through the chooseFileSuccess, onUploadSuccess and
 * uploadError hooks. AlbumSelectionConfig.instance.selectAlbumList is shared between the pickers
 * and this activity, so it is cleared before the camera opens. Subclasses must implement
 * chooseFileSuccess and onUploadSuccess.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import androidx.databinding.ViewDataBinding
import app.logging.Logger
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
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

abstract class BaseUploadAvatarActivity<V : ViewDataBinding> : BaseBindActivity<V>() {
    /**
     * Default entries for the source menu. Their ids 1 and 2 are the values the dialog callback in
     * showUploadAvatarTypeMenu dispatches on.
     */
    private val menus = ArrayList<BottomActionItemModel>()

    /**
     * 客户端是否需要审核
     */
    protected
    /**
     * When true, a successful upload is also passed to submitFileAudit. When false, the flow ends
     * at onUploadSuccess.
     */
    var isNeedAudit: Boolean = true

    override fun initValue() {
        super.initValue()
        // The id, not the position in the list, decides the action, so reordering entries keeps
        // their behaviour.
        menus.add(BottomActionItemModel(context.getString(R.string.take_pictures), 1))
        menus.add(BottomActionItemModel(context.getString(R.string.select_from_album), 2))
    }

    /**
     * A caller-supplied menuLists replaces the default menus. It must reuse ids 1 and 2, because
     * any other id does nothing. isChopAlbum is read only after the album permission callback
     * runs.
     */
    protected fun showUploadAvatarTypeMenu(
        isChopAlbum: Boolean = true, showTitle: String = getString(R.string.taking_pictures),
        menuLists: ArrayList<BottomActionItemModel>? = null
    ) {
        PopBottomActionDialog(
            context,
            showTitle,
            menuLists ?: menus
        ) {
            when (it) {
                1 -> intentCameraFn()
                2 -> PermissionHelper.requestPermission(this, 3, 104) {
                    if (isChopAlbum) {
                        intentChopAlbumFn()
                    } else {
                        intentAlbumFn()
                    }
                }
            }
        }.showAtBottom(window.decorView)
    }

    protected open fun intentCameraFn() {
        PermissionHelper.requestPermission(this, 2, 104) {
            // Clearing the shared list means index 0, read back under request code 9902, cannot be
            // left over from an earlier pick.
            AlbumSelectionConfig.instance.selectAlbumList.clear()
            goToCameraAct()
        }
    }

    protected open fun goToCameraAct() {
        CameraActivity.startActivity(
            this,
            type = 1
        )
    }

    /**
     * 从相册中选择图片
     */
    protected open fun intentAlbumFn() {
        // Opens the picker for a single image with cropping, GIFs and compression off. The context
        // cast requires this to run inside an Activity.
        AlbumSelector.create(context as Activity)
            .openAlbum(1)
            .setChop(false)
            .setCanGif(false)
            .setCompresss(false)
            .start()
    }

    /**
     * 裁剪图片
     */
    protected open fun intentChopAlbumFn() {
        // This is the cropping picker. Which of its paths gets uploaded is decided later in
        // uploadOfAlbumFn through isChopEnabled.
        AlbumSelector.create(context as Activity)
            .chopAlbum()
            .setCanGif(false)
            .setCompresss(false)
            .start()
    }

    /**
     * Nothing happens unless the result is RESULT_OK. Code 42 reads the list from the intent's
     * "data" extra. Codes 9902 and 9903 read the shared AlbumSelectionConfig list and first close
     * the camera or album picker still on the stack. Each branch uploads only element 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                42 -> {
                    val selectAlbumList =
                        data?.getSerializableExtra("data") as List<AlbumEntity>
                    uploadOfCamera(selectAlbumList[0])
                }

                9902 -> {
                    AppManager.instance().finishActivityByClass(CameraActivity::class.java)
                    uploadOfCamera(AlbumSelectionConfig.instance.selectAlbumList[0])
                }

                9903 -> {
                    AppManager.instance().finishActivityByClass(AlbumPickerActivity::class.java)
                    val selectAlbumList = AlbumSelectionConfig.instance.selectAlbumList
                    uploadOfAlbumFn(selectAlbumList[0])
                }
            }
        }
    }

    /**
     * Called with the path before the upload starts, even when that file later cannot be turned
     * into a file entity.
     */
    abstract fun chooseFileSuccess(filePath: String)

    /**
     * 裁剪相册之后的回调
     */
    protected open fun uploadOfAlbumFn(albumEntity: AlbumEntity) {
        // The choice follows the global crop flag, not the isChopAlbum argument. A null path is
        // passed on as an empty string.
        val above = if (AlbumSelectionConfig.instance.isChopEnabled) {
            albumEntity.cutPath
        } else {
            albumEntity.sourcePath
        }
        uploadAvatar(above ?: "")
    }

    /**
     * 相机摄像之后的回调
     */
    protected open fun uploadOfCamera(albumEntity: AlbumEntity) {
        uploadAvatar(albumEntity.sourcePath)
    }


    /**
     * Shows the loading dialog and tells the subclass the path before any file check. If no file
     * entity can be built, it ends early through uploadError. Otherwise it forwards the MIME type
     * to chooseFileMine and starts the upload.
     */
    protected open fun uploadAvatar(filePath: String) {
        showDialog()
        // Told the path actually uploaded, which after cropping is the cut path.
        chooseFileSuccess(filePath)
        val fileEntity = FileForSystemUtils.instance.getFileEntity(filePath)
        if (fileEntity == null) {
            dismissDialog()
            uploadError()
            return
        }
        printSUGlMsg("fileSize==${fileEntity?.fileSize}")
        chooseFileMine(fileEntity?.fileMime)
        UploadFileManager.instance
            .uploadFile(fileEntity!!, object : CommonCallback<UploadFileEntity> {
                // The pass test turns the audit result into a number. For example, "5" fails and
                // reaches uploadError, while null or "abc" becomes 0 and passes. A pass triggers
                // no callback here.
                override fun auditFile(fileBody: FileEntity) {
                    AuditQueueManager.instance.submitAudit(
                        fileBody.filePath,
                        fileBody.md5,
                        fileBody.fileMime,
                        fileBody.auditResult,
                        onResponse = { table ->
                            // a result of 3 or more is blocked (AuditQueueManager.warnIfBlocked)
                            val isPass = (table?.auditResult?.toIntOrNull() ?: 0) < 3
                            if (!isPass) {
                                dismissDialog()
                                uploadError()
                            }
                        }
                    )
                }

                // An upload failure ends the same way as a missing file entity, with an added
                // warning log.
                override fun onError(error: String?) {
                    dismissDialog()
                    uploadError()
                    Logger.logWarn("sgl", error)
                }

                override fun onSuccess(result: UploadFileEntity, method: String) {
                    dismissDialog()
                    // The server id is stored on the entity before the same entity is handed to
                    // submitFileAudit.
                    fileEntity.netUrlId = result.id
                    onUploadSuccess(result.id)
                    if (isNeedAudit) {
                        submitFileAudit(fileEntity, 9)
                    }
                }
            })
    }

    /**
     * Hook that receives the possibly null MIME type just before uploading. It is empty by
     * default.
     */
    open fun chooseFileMine(mFileMine: String?) {

    }

    /**
     * 上传文件成功
     */
    abstract fun onUploadSuccess(uploadId: String?)

    /**
     * 上传文件失败的处理
     */
    protected open fun uploadError() {

    }

}
