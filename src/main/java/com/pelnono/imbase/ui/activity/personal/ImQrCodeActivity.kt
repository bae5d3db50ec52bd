/*
 * Adds two things to the personal QR code screen: the QR image is built from a fixed prefix plus a
 * code loaded by UserCardViewModel, and sharing becomes an upload followed by a message send. When
 * a share result arrives, the file at fileUrl is uploaded. On success, the returned id is wrapped
 * in an ImRemarkModel and sent as a file to the contacts carried in the result intent. A progress
 * dialog covers the upload and is dismissed on success, on error, or when no file entity can be
 * built.
 */
package com.pelnono.imbase.ui.activity.personal

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.imbase.utils.MsgSendUtil
import com.pelnono.imbase.viewmodel.UserCardViewModel
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.user.R
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.ui.PersonalQrCodeActivity

open class ImQrCodeActivity : PersonalQrCodeActivity() {
    private val userViewModel by lazy { ViewModelProvider(this).get(UserCardViewModel::class.java) }

    override fun activityResultHandlerForShare(data: Intent?) {
        super.activityResultHandlerForShare(data)
        // fileUrl comes from the parent class. The result intent is passed through so the
        // recipient list is still available when the upload finishes.
        uploadAvatar(fileUrl, data)
    }

    /**
     * Runs only from the upload success callback. url is the uploaded file's id, or an empty
     * string if the result had none. data must be non-null, because it is dereferenced with !!.
     */
    private fun uploadSuccess(url: String, data: Intent?) {
        val imRemaker = ImRemarkModel()
        // The current server time becomes the file name, so each send gets a time-based name. The
        // size is left at 0 and the item is not marked as an original photo.
        imRemaker.fileName = TimeUtil.instance.serverTime.toString()
        imRemaker.fileId = url
        imRemaker.fileSize = 0
        imRemaker.isSelectOriginalPhoto = false
        // The "data" extra is cast to a list of ContactEntity. An absent extra or an empty list
        // sends nothing.
        data!!.getSerializableExtra("data")?.let {
            val realmObjectList: List<ContactEntity> = it as List<ContactEntity>
            if (realmObjectList.isNotEmpty()) {
                MsgSendUtil.getInstance()
                    .sendFileToTargets(realmObjectList, imRemaker)
            }
        }
    }

    override fun getData() {
        // Starts the load before observing, so the code arrives later through qrCodeLiveData.
        userViewModel.loadQrCode(0L)
        userViewModel.qrCodeLiveData.observe(this) {
            // The encoded text is getCodeType() with the loaded code appended, rendered as a 400
            // by 400 image.
            val bitmap = CodeUtils.createImage("${getCodeType()}${it}", 400, 400, null, 0)
            setQrcode(bitmap)
        }
    }

    override fun getCodeType(): String {
        return "https://app.chatcard.example?type=01_"
    }

    override fun toShare() {
        super.toShare()
        val pop = ShareImPop(this, object : CommonCallBack {
            override fun callBack() {
                // Choosing the pop's option saves the QR code, passing false to the parent's
                // saveQrCode.
                saveQrCode(false)
            }
        })
        // The pop is anchored to the decor view of the top activity reported by AppManager, which
        // must not be null.
        pop.showAtBottom(AppManager.instance().topActivity()!!.window.decorView)
    }
    fun uploadAvatar(avatarPath: String, data: Intent?) {
        showDialog()
        val entity = FileForSystemUtils.getInstance().getFileEntity(avatarPath)
        entity?.run {
            UploadFileManager.getInstance().uploadFile(entity, object : CommonCallback<UploadFileEntity>{
                override fun onError(msg: String?) {
                    ToastUtils.error(R.string.share_fail)
                    dismissDialog()
                }

                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    dismissDialog()
                    uploadSuccess(result.id ?: "", data)
                }
            })
        } ?: kotlin.run {
            dismissDialog()
        }
    }

}
