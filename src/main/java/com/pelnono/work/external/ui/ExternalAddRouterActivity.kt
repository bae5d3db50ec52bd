/*
 * Serves as the entry screen for adding external contacts, and it runs in two ways. Each clickable
 * row starts another flow: the QR card, a camera scan that first downloads a module, manual entry,
 * address book search, Excel upload or template download, or bind auth. When it is started with a
 * contact list, getData turns the list into a batch add request. The batchResult observer then
 * queues an invitation message for each returned customer and opens a chat. groupId comes from the
 * intent and is passed on to the QR, manual and Excel import flows, while onActivityResult handles
 * the picked Excel file and the 11003 close-out.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.intentSystemFile
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityExternalRouterBinding
import com.pelnono.work.external.model.BatchAddExternalModel
import com.pelnono.work.external.model.parm.AddExternalParam
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.ui.activity.ScanActivity
import com.pelnono.work.utils.BusinessUtil

/**
 * description：添加外部联系人路由
 */
class ExternalAddRouterActivity : BaseVmBindActivity<ActivityExternalRouterBinding, ExternalViewModel>() {
    /**
     * Read from the "groupId" extra, with 0 when the extra is absent, which is always the case
     * when the activity is started through the list overload.
     */
    var groupId: Long = 0
    /**
     * Scoped to this activity and used here only to fetch the QR module before the scanner opens.
     */
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    /**
     * A single SingleClickListener is attached to all seven rows through setViews and chooses its
     * branch by view id, so a row with no branch, such as the by-name one, does nothing on click.
     */
    override fun bindEventListener() {
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    R.id.external_my_qrcode_llyt  -> {
                        ExternalAddShareQrActivity.startActivity(this@ExternalAddRouterActivity,groupId)
                    }
                    R.id.external_add_byscan_llyt  -> {
                        this@ExternalAddRouterActivity.checkPermission({
                            // The scanner opens only after camera permission is granted and
                            // downloadModules calls back, so a failed permission or download
                            // leaves the user on this screen.
                            mediaFileDownLoadViewModel.downloadModules(this@ExternalAddRouterActivity,App.getInstance().getString(R.string.qr_modeule),arrayListOf(ModelManager.qr_module)){
                                ScanActivity.startActivity(this@ExternalAddRouterActivity,80)
                            }
                        },Permission.CAMERAS_INDENTIFI)
                    }
                    R.id.external_add_byhand_llyt  -> {
                        ExternalAddByHandActivity.startActivity(this@ExternalAddRouterActivity, groupId)
                    }
                    R.id.external_add_byphone_llyt  -> {
                        ExternalSearchAddressBookActivity.startActivity(this@ExternalAddRouterActivity)
                    }
                    // The bottom sheet offers two actions keyed 1 and 2: key 1 opens the system
                    // file picker, and key 2 downloads the Excel template only after storage
                    // permission is granted.
                    R.id.external_add_byupload_llyt  -> {
                        val list = ArrayList<BottomActionItemModel>()
                        list.add(BottomActionItemModel("批量添加", 1))
                        list.add(BottomActionItemModel("下载模板", 2))
                        PopBottomActionDialog(context, getString(R.string.add), list){
                            when(it){
                                1->{
                                    intentSystemFile()
                                }
                                2->{
                                    this@ExternalAddRouterActivity.checkPermission({
                                        viewModel.downloadExcelTemplate()
                                    },Permission.STORAGE)
                                }
                            }

                        }.showAtBottom(window.decorView)
                    }
                    R.id.external_add_byhugou_llyt  -> {
                        BindAuthUtils.getInstance().startBindAuth(this@ExternalAddRouterActivity,104)
                    }
                }
            }

        }.setViews(
            b.externalAddBynameLlyt,b.externalMyQrcodeLlyt,b.externalAddByscanLlyt,b.externalAddByhugouLlyt,b.externalAddByphoneLlyt,b.externalAddByhandLlyt,b.externalAddByuploadLlyt
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_external_router
    override fun getVModel() = ExternalViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_contacts)
        b.externalAddBynameLlyt.gone()
        b.externalAddByhugouLlyt.gone()
        b.externalAddByscanLlyt.gone()
        b.externalAddByphoneLlyt.gone()
    }

    override fun getIntentData() {
        super.getIntentData()
        // Must be read before any row is clicked or an import runs, because those paths forward
        // this value.
        groupId = intent.getLongExtra("groupId", 0)
    }

    override fun getData() {
        // The extra is present only when the activity is started through the
        // ArrayList<ContactEntity> overload, so this block is skipped otherwise.
        val list = intent.getSerializableExtra("extra_data_list")
        if (list is ArrayList<*>) {
            val sList = ArrayList<AddExternalParam>()
            // Elements that are not ContactEntity are skipped, and a list with no such elements
            // still sends an empty batch request.
            for (`object` in list) {
                if (`object` is ContactEntity) {
                    val s = AddExternalParam()
                    s.name = `object`.name
                    s.customerUserId = `object`.id
                    sList.add(s)
                    val userInfo = User()
                    userInfo.avatar = `object`.avatar
                    // A null contact name becomes an empty nickname, and the User is saved with
                    // the same id as customerUserId.
                    userInfo.nickName = `object`.name ?: ""
                    userInfo.id = `object`.id
                    UserCheckUtils.instance.saveUser(userInfo)

                }
            }
            viewModel.batchAddExternal(sList)
        }
        viewModel.batchResult.observe(this) { batchAddExternalModel: BatchAddExternalModel ->
            this@ExternalAddRouterActivity.onBatchAddResult(
                batchAddExternalModel
            )
        }
        // The progress value itself is ignored, so any emission closes the loading dialog opened
        // before an Excel import.
        viewModel.progress.observe(this) { l: Long? ->
            this@ExternalAddRouterActivity.onLoadingChanged(
                l
            )
        }
    }

    /**
     * Status 0 is success, 1 and 2 show an error toast, and any other status is silently ignored.
     * For example, three returned customers queue three invitations and open a chat with the
     * third.
     */
    private fun onBatchAddResult(model: BatchAddExternalModel) {
        //结果为0时向每个客户发送邀请消息，并打开最后一个会话
        when (model.status) {
            0 -> {
                // Keeps the last queued message. It stays null when customers is null or empty or
                // when every pass hits the continue, and in that case no chat opens but the
                // activity still finishes.
                var table: ChatMsgTable? = null
                if (model.customers!=null){
                    for (info in   model.customers!!) {
                        val msgTable = ChatMsgTable()
                        // The enterprise is looked up for each customer; if the table or its
                        // enterprise is missing, that customer gets no invitation.
                        val enterpriseTable = BusinessUtil.getInstance().enterpriseTable ?: continue
                        val enterpriseEntity = enterpriseTable.enterprise ?: continue
                        msgTable.message = "我是" + App.getInstance().getUserInfo.nickName + ",来自" + enterpriseEntity.name + ",邀请添加你为我的联系人"
                        msgTable.chatId = info.customerUserId
                        // To and chatId are both the customer id, which makes this a one-to-one
                        // message from the current user.
                        msgTable.to = msgTable.chatId
                        msgTable.from = App.getInstance().getUserInfo.id
                        msgTable.time = App.getInstance().serverTime
                        // The key is built from the current user and the same server time stored
                        // on the message.
                        msgTable.uniqueKey = MsgSendHelper.buildUserTimeKey(App.getInstance().getUserInfo, msgTable.time)
                        msgTable.msgType = 9
                        msgTable.type = 2
                        msgTable.msgStatus = 1
                        msgTable.chatType = 2
                        MsgSendHelper.addToSendQueue(msgTable)
                        table = msgTable
                    }
                }
                if (table != null) {
                    AppRouter.openChatDetail(
                        table!!.chatId,
                        table.chatType, "", "")
                }
                // Runs for every status 0 result, whether or not a chat was opened.
                AppManager.instance().finishActivity(this)
            }
            1 -> ToastUtils.error(getString(R.string.addexternalcontactstatus_uncertified))
            2 -> ToastUtils.error(getString(R.string.addexternalcontactstatus_nopermission))
        }
    }


    private fun onLoadingChanged(l: Long?) {
        dismissDialog()
    }

    /**
     * Results other than RESULT_OK are ignored for all request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when(requestCode){
              7->{
                  if (data!=null){
                      // A result with no data URI returns early without any message.
                      val fileInfo = FileForSystemUtils.getInstance().getFileByUri(data.data ?: return)
                      val url = fileInfo.filePath
                      // The check is done on the resolved path. For example, "a/list.xlsx" passes,
                      // while "a/list.csv" or a null path shows the template hint and stops.
                      if (!(url?.endsWith(".xls") == true || url?.endsWith(".xlsx") == true)){
                          ToastUtils.error(getString(R.string.external_excel_temp_hint))
                          return
                      }
                      // The dialog opened here is closed by the progress observer registered in
                      // getData.
                      showDialog()
                      viewModel.importExternalByExcel(fileInfo.filePath ?: "",groupId)
                  }
              }
              // Sets RESULT_OK and finishes, so a caller that used the Activity overload receives
              // RESULT_OK under REQUEST_CODE.
              11003->{
                 setResult(RESULT_OK)
                  AppManager.instance().finishActivity(this)
              }

          }

        }
    }

    companion object {
        const val REQUEST_CODE: Int = 11002            //添加外部联系人页

        /**
         * Uses startActivityForResult, so only this overload lets the caller receive this
         * activity's result. A null groupId yields 0 on read.
         */
        fun startActivity(context: Activity, groupId: Long?) {
            val intent = Intent(context, ExternalAddRouterActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * 批量添加通讯录联系人为外部联系人
         * @param list 通讯录联系人list
         */
        fun startActivity(context: Context, list: ArrayList<ContactEntity>) {
            // Uses a plain startActivity, so no result is returned and groupId stays 0, which
            // means the batch request carries no group.
            val intent = Intent(context, ExternalAddRouterActivity::class.java)
            intent.putExtra("extra_data_list", list)
            context.startActivity(intent)
        }

    }
}
