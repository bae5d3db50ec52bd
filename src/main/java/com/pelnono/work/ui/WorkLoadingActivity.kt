/*
 * Handles the work module's side of LoadingActivity's auth and binding hooks, and takes its inputs
 * from the launching intent's extras. The name-card and IM-auth hooks forward to another screen,
 * while imBindEnterprise picks an action from the command code. For command 103 it asks
 * EnterpriseApi for an invite code, draws it as a QR image, saves it under the DCIM Camera folder
 * and has the media scanner index it. It then sends that image as an album message to each chosen
 * contact. The invite path closes this activity through AppManager after sending or after a failed
 * save, and command 109 closes it after posting its event.
 */
package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getExternalDcimPath
import com.pelnono.base.extensions.getNowString
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.ui.activity.nameCard.NameCardListActivity
import com.pelnono.imbase.ui.activity.select.SelectTransferMsgActivity
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.NameCardAuthModel
import com.pelnono.user.ui.LoadingActivity
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.work.R
import com.pelnono.work.external.ui.ExternalAddRouterActivity
import com.pelnono.work.model.param.GetCodeParam
import com.pelnono.work.model.type.ManageInfoIdType
import com.pelnono.work.ui.activity.WorkbenchFragment
import com.pelnono.work.utils.BusinessUtil
import app.enterprise.EnterpriseApi
import app.logging.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import events.ContactListEvent

/**
 * 工作台的loading功能
 */
class WorkLoadingActivity : LoadingActivity() {


    /**
     * Ignores the command and opens the transfer picker with an empty list.
     */
    override fun enterpriseAgreeImAuth(applyAuthCmd: Int) {
        //选择传输的im联系人
        SelectTransferMsgActivity.startActivity(context as Activity, arrayListOf(),
            9, 19)
    }

    /**
     * Reads the same extra_data_model extra as a different Parcelable type in each branch, so the
     * caller must put the type that matches the command.
     */
    override fun enterpriseAgreeNameCard(applyAuthCmd: Int) {
        // 106 asks for a card: the card list answers it with the card chosen (107)
        if (applyAuthCmd == 106) return NameCardListActivity.startActivity(this, intent.getParcelableExtra<NameCardAuthModel>("extra_data_model"))
        // May be null when the extra is missing, and it is passed on as is.
        val nameCardEntity: NameCardModel? =
            intent.getParcelableExtra("extra_data_model")
        WorkbenchFragment.startActivity(this, nameCardEntity)
    }

    override fun zenreZoAgreeImAuth() {
        // Binds only when a token extra is present; without one this only logs.
        intent.getStringExtra("token")?.run {
            BindAuthUtils.getInstance().bindAuth(this)
        }
        Logger.logWarn("sgl", "===============$applyAuthCmd")
    }

    override fun initValue() {
        super.initValue()
        Logger.logWarn("sgl", "===============$applyAuthCmd")
    }

    override fun imBindEnterprise(applyAuthCmd: Int) {
        // The list extra must be present, because a missing one makes this cast fail before any
        // branch runs.
        val contactEntityArrayList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        // Commands other than the three below do nothing and leave the activity open.
        when(applyAuthCmd){
            // 103 sends the invite QR image to every contact in the list.
            ManageInfoIdType.ADD_PERSONNEL -> {//邀请机构外联系人
                Logger.logWarn("sgl", "邀请机构外联系人")
                sendQrCodeToContacts(contactEntityArrayList)
            }
            // 105 hands the contacts to the external-add router instead of messaging them.
            ManageInfoIdType.DELETE_PERSONNEL -> {
                //机构用户导入
                ExternalAddRouterActivity.startActivity(this,contactEntityArrayList)
            }
            // 109 passes the list back through a ContactListEvent and then closes this screen.
            109 -> {//机构转移至办公功能-选择用户
                EventBus.getDefault().post(ContactListEvent(contactEntityArrayList))
                AppManager.instance().finishActivity(this)
            }
        }
    }

    /**
     * 保存二维码图片并发至会话
     */
    private fun sendQrCodeToContacts( dataList: java.util.ArrayList<ContactEntity>) {
        val param = GetCodeParam()
        param.refresh = true
        // Falls back to -1 when no business table or id is loaded.
        param.departmentId = BusinessUtil.getInstance().businessTable?.id?:-1
        EnterpriseApi.getCode(App.instance.getUserInfo.key, param.getBody()).io_main().subscribeBy({
            // A null result does nothing and leaves the activity open; a request error only shows
            // a toast.
            it?.run {
                // The file gets a timestamped name under DCIM/Camera, and the QR is 400 by 400
                // pixels and encodes the returned code.
                val filePath = getExternalDcimPath() + "Camera/qrcode_${getNowString()}.jpg"
                val bmp: Bitmap =
                    CodeUtils.createImage("https://invite.example?type=04_${it.code}", 400, 400, null, 0)
                val isSuccess = ImageUtils.save(
                    bmp, filePath,
                    Bitmap.CompressFormat.JPEG, true
                )
                if (isSuccess) {
                    // Asks the media scanner to index the new file so it shows up in the gallery.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(File(filePath))
                    sendBroadcast(intent)
                    // Sending starts only after a successful save, since the messages are built
                    // from this file path.
                    sendAlbumToContacts(filePath, dataList)
                } else {
                    // On a failed save nobody is messaged, and the screen closes with a warning.
                    AppManager.instance().finishActivity(this@WorkLoadingActivity)
                    ToastUtils.warn(R.string.send_fail_text)
                }
            }
        }, { ToastUtils.error(it) }, true)
    }

    /**
     * 把图片转发到各个会话
     */
    private fun sendAlbumToContacts(filePath: String, dataList: java.util.ArrayList<ContactEntity>) {
        val album = AlbumEntity()
        album.sourcePath = filePath
        album.albumType = 1
        // Sending runs on the IO dispatcher within lifecycleScope, and the one-item album list is
        // built once and reused for every contact.
        lifecycleScope.launch(Dispatchers.IO) {
            val albumList = java.util.ArrayList<AlbumEntity>()
            albumList.add(album)
            for (contactEntity in dataList) {
                ChatMsgAssembleUtils.getInstance().sendAlbumMessage(
                    contactEntity.id,
                    contactEntity.chatType, albumList, false
                )
                // Pauses 50 ms between contacts, so sending to 10 contacts takes at least 500 ms
                // before the screen closes.
                Thread.sleep(50)
            }
            // Finishing and toasting switch back to Main because they touch the UI.
            withContext(Dispatchers.Main) {
                AppManager.instance().finishActivity(this@WorkLoadingActivity)
                ToastUtils.warn(R.string.already_send_text)
            }
        }
    }

}
