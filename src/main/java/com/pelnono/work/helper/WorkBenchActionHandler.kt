/*
 * Routes work-bench action codes for an application entry to a screen, to a MiniProgramViewModel
 * change of the message list or app list, or to opening an app by its type. deleteMsgLog is passed
 * as the callback to the view model's removeMsgList and removeApply, so the local chat record is
 * cleared only when the view model calls back. The local delete runs on the IO dispatcher in a
 * global scope. The enterprise table is used only for the permission check before the main
 * authorisation screen opens.
 */
package com.pelnono.work.helper

import android.content.Context
import android.util.Base64
import app.chat.util.AppId
import app.chat.util.WorkActionType
import unnamed.MainThreadScopes
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.componet_zalratec.activity.SwitchDataManageCommunityActivity as PropertyDataManageActivity
import com.pelnono.componet_uniapp.util.WorkBenchUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.viewmodel.MiniProgramViewModel
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.ui.ZenreZoMainAuthActivity
import com.pelnono.work.utils.ManagePermissionUtil
import app.feedback.RefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder

class WorkBenchActionHandler(private val enterpriseTable: EnterpriseTable,val miniProgramViewModel: MiniProgramViewModel) {

    fun handleAction(context: Context, action: Int, applicationInfo: ApplicationInfo) {
        // Action codes that match no branch are ignored, and DATA_MANAGE acts only for the
        // property-management personnel app.
        if(action == WorkActionType.DATA_MANAGE.value){
            if(applicationInfo.appId == AppId.PROPERTY_MANAGEMENT_PERSONNEL.value){
                PropertyDataManageActivity.startActivity(context)
            }
        }else if(action == WorkActionType.MOVE_MSG_LIST.value){
            moveMsgList(applicationInfo)
        }else if(action == WorkActionType.REMOVE_MSG_LIST.value){
            removeMsgList(applicationInfo)
        }else if(action == WorkActionType.MAIN_AUTH_MANAGE.value){
            openZenreZoAuth(context)
        }else if(action == WorkActionType.DELETE_APPLY.value){
            deleteApply(applicationInfo)
        }else if(action == WorkActionType.APPLY_MANAGE.value){
            // A missing appId is passed as an empty string.
            openAppByType(context,applicationInfo.appId?:"")
        }
    }

    fun moveMsgList(applicationInfo: ApplicationInfo){
        miniProgramViewModel.move(applicationInfo)
    }

    /** Takes the application's entry out of the message list, on the server and then on the phone. */
    fun removeMsgList(applicationInfo: ApplicationInfo){
        miniProgramViewModel.removeMsgList(applicationInfo){
            deleteMsgLog(applicationInfo)
        }
    }

    fun deleteApply(applicationInfo: ApplicationInfo){
        val category = applicationInfo.appTypeId
        val appId = applicationInfo.id
        // Both the type id and the id must be present; otherwise nothing is sent and no toast
        // shows.
        if(category != null && appId!= null){
            miniProgramViewModel.removeApply(category.toInt(), appId){
                deleteMsgLog(applicationInfo)
                // On success, a RefreshEvent on the default EventBus lets subscribers reload, and
                // a toast confirms the change.
                EventBus.getDefault().post(RefreshEvent())
                ToastUtils.success(R.string.operate_success)
            }
        }
    }

    private fun deleteMsgLog(applicationInfo: ApplicationInfo){
        // The application id serves as the chat id in the local message list; a null id skips the
        // delete.
        applicationInfo.id?.let {
            MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
                ImDb.instance().msgListDao().deleteByChatId(it.toLong())
            }
        }
    }


    private fun openZenreZoAuth(context: Context){
        // Without the main-auth permission from the enterprise table, only a warning toast shows.
        if(ManagePermissionUtil.instance.checkIsMainAuthPermission(enterpriseTable,304)){
            ZenreZoMainAuthActivity.startActivity(context)
        }else{
            ToastUtils.warn(R.string.no_gou_drive_permission_tip)
        }
    }

    private fun openAppByType(context: Context,appId: String){
        // Type 1 opens the web app through WorkBenchUtils, type 2 builds the URL here, and any
        // other type does nothing.
        when(WorkBenchUtils.instance.getAppType(appId)){
            1 -> {
                WorkBenchUtils.instance.openWebWithToken(context)
            }
            2 -> {
                // The Bearer prefix is stripped, and the raw token is Base64-encoded without line
                // breaks and then URL-encoded, so characters such as +, / and = survive the query
                // string.
                val token = App.getInstance().getGetUserInfo.key.replace("Bearer ","").toByteArray()
                val strBase64: String = URLEncoder.encode(Base64.encodeToString(
                    token, Base64.NO_WRAP
                ), "UTF-8")
                val url = "${StoragePaths.getWebAppUrl()}?token=${strBase64}&uerId=${App.getInstance().getGetUserInfo.id}"
                WebActivity.startActivity(context,"",url,0,true)
            }
        }
    }



}
