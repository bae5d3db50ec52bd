/*
 * Shows a group's QR code card and lets the user share that image to chosen contacts. The group id
 * comes from the "group_id" extra. getData fills in the group's name and avatar and asks the view
 * model for the group code. The observer set up in initView turns each code into a QR bitmap.
 * Sharing opens a popup that saves the QR image, and when the share result comes back, the file at
 * fileUrl is uploaded and sent as a file message to every recipient in the result's "data" list.
 */
package com.pelnono.imbase.ui.activity.group

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.logging.Logger

import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgSendUtil
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.user.ui.PersonalQrCodeActivity

class GroupQrCodeActivity : PersonalQrCodeActivity() {
    /**
     * Stays 0 until getIntentData reads the "group_id" extra, and every lookup and fetch in this
     * activity uses it.
     */
    private var groupId = 0L

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so the same
     * instance serves both the fetch and the observer.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(GroupUpdateInfoViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setHeadTitle(R.string.qrCode_cards)
        // The back subtitle is formatted from preTitle, which the parent activity holds.
        setSubTitle(this.getString(R.string.back_title_format, preTitle))
        // Registers the observer here so that the code fetched later in getData has somewhere to
        // land.
        observeData()
    }

    override fun getData() {
        super.getData()
        // The callback fills the card with the group's own name, and its avatar keyed by the group
        // id.
        GroupCheckUtils.instance.getGroup(groupId) {
            setNickName(it.name)
            setAvatar(it.avatar, it.id)
        }

        // The result arrives later through viewModel.groupCode, not as a return value.
        getGroupCode()
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0L)
    }

    private fun getGroupCode() {
        viewModel.fetchGroupCode(groupId)
    }

    private fun observeData() {
        viewModel.groupCode.observe(this) {
            // A null code is ignored, which leaves the QR image unchanged.
            if (it != null) {
                try {
                    // Prepends the same prefix that getCodeType returns, so a code "abc" is
                    // encoded as that prefix followed by "abc" in a 400 by 400 bitmap, and any
                    // exception is only logged.
                    val encodeBitmap = CodeUtils.createImage("https://app.chat.example?type=02_" + it, 400, 400, null, 0)
                    setQrcode(encodeBitmap)
                } catch (e: Exception) {
                    Logger.logWtf(e.message)
                }
            }
        }
    }

    override fun toShare() {
        // The parent's share step runs first, then the popup opens on the current top activity's
        // decor view, and its callback saves the QR image.
        super.toShare()
        //保存图片
        val mPop = ShareImPop(
            AppManager.instance().topActivity!!,
            object : CommonCallBack {
                override fun callBack() {
                    saveQrCode(false)
                }
            })

        mPop.showAtBottom(AppManager.instance().topActivity!!.window.decorView)
    }

    override fun activityResultHandlerForShare(data: Intent?) {
        super.activityResultHandlerForShare(data)
        // fileUrl is held by the parent and points at the saved QR image being shared.
        uploadAvatar(fileUrl, data)
    }

    /**
     * Shows a progress dialog, and every branch dismisses it: upload success, upload error, or no
     * file entity.
     */
    private fun uploadAvatar(avatarPath: String, data: Intent?) {
        showDialog()

        val fileEntity = FileForSystemUtils.instance.getFileEntity(avatarPath)

        // When no entity can be built for the path, the dialog is closed and nothing is uploaded
        // or reported.
        if (fileEntity != null) {

            UploadFileManager.instance.uploadFile(fileEntity, object :
                CommonCallback<UploadFileEntity> {
                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    dismissDialog()
                    // A missing upload id is passed on as an empty string.
                    uploadSuccess(result.id ?: "", data)
                }

                override fun onError(error: String?) {
                    ToastUtils.error(com.pelnono.user.R.string.share_fail)
                    dismissDialog()
                }

            })

        } else {
            dismissDialog()
        }
    }

    private fun uploadSuccess(url: String, data: Intent?) {
        val imRemarkModel = ImRemarkModel()
        // The file name is the current server time as text, and the size is sent as 0.
        imRemarkModel.fileName = TimeUtil.instance.serverTime.toString()
        imRemarkModel.fileId = url
        imRemarkModel.fileSize = 0
        imRemarkModel.isSelectOriginalPhoto = false

        //发送消息
        val sendFriends = data!!.getSerializableExtra("data") as List<*>?
        if (sendFriends != null && sendFriends.isNotEmpty()) {
            // Sends only when the "data" extra holds a non-empty list, so a missing or empty
            // selection sends nothing.
            MsgSendUtil.instance.sendFileMessage(
                sendFriends,
                imRemarkModel
            )
        }
    }

    /**
     * Matches the prefix used when the QR bitmap is drawn in observeData.
     */
    override fun getCodeType(): String {
        return "https://app.chat.example?type=02_"
    }

    companion object {
        /**
         * Puts the id under the same "group_id" key that getIntentData reads.
         */
        fun startActivity(context: Context, groupId: Long) {
            val intent = Intent(context, GroupQrCodeActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }
    }
}
