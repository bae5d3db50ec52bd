/*
 * Saves a newly chosen virtual avatar for the current user. When the base class reports sync
 * state, the avatar is only applied locally. Otherwise a VirtualUserParam goes to the view model,
 * carrying the current nickname, the current blur setting and the new avatar path. Once the avatar
 * LiveData emits, the shared user info is updated, persisted under the userinfo key and shown, and
 * the dialog is dismissed. startActivity in the companion opens the screen from any Context.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel
import app.logging.Logger

class PersonalVirtualAvatarActivity : BaseVirtualAvatarActivity() {

    val viewModel: PersonalVirtualAuatarViewModel by viewModels()

    override fun updateVirtualUser(avatarPath: String) {
        // In sync state no request is made; the avatar is set and the dialog is closed right away.
        if (isSyncState()) {
            Logger.logWtf("setAvatar(avatarPath, false)")
            setAvatar(avatarPath)
            dismissDialog()
            return
        }
        // The nickname and blur setting are copied from the current user info, so the update
        // changes only the avatar.
        val param = VirtualUserParam()
        param.nickName = userInfo.nickName
        param.avatar = avatarPath
        param.enableBlur = userInfo.enableBlur
        viewModel.updateVirtualUser(param)
        // The observer is attached after the request is sent and runs when avatar emits, updating
        // the app-wide user info before the new avatar is shown.
        viewModel.avatar.observe(this, androidx.lifecycle.Observer {
            Logger.logWtf("setAvatar(avatarPath, false)")
            App.getInstance().getUserInfo.avatar = avatarPath
            App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
            setAvatar(avatarPath)
            dismissDialog()
            Logger.logWtf(
                "                val commonUserTable: CommonUserTable =\n" +
                        "                    CommonUserTableDao.< CommonUserTableDao > getInstance < CommonUserTableDao ? > ().queryById(\n" +
                        "                        userInfo.getId()\n" +
                        "                    )\n" +
                        "                if (commonUserTable != null) {\n" +
                        "                    commonUserTable.setAvatar(avatarPath)\n" +
                        "                    CommonUserTableDao.< CommonUserTableDao > getInstance < CommonUserTableDao ? > ().saveOrUpdate(\n" +
                        "                        commonUserTable\n" +
                        "                    )\n" +
                        "                    UserAndGroupUtils.getInstance().updatelist()\n" +
                        "                }"
            )
        })
    }

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    PersonalVirtualAvatarActivity::class.java
                )
            )
        }
    }

}
