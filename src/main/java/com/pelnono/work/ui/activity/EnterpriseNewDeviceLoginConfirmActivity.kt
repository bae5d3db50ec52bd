/*
 * Completes an enterprise login from the new-device confirmation screen. startLoginAction sends
 * the login request through EnterpriseLoginViewModel, and the observer set up in bindEventListener
 * handles each loginEntity update by its status: 0 goes straight to enterprise selection, 14
 * starts auxiliary validation, and any other status shows its message. When a screen returns
 * RESULT_OK for request code 11005, the account is flagged in MMKV and the last login result is
 * sent down the same selection path.
 */
package com.pelnono.work.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.user.ui.NewDeviceLoginConfirmActivity
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

@AndroidEntryPoint
class EnterpriseNewDeviceLoginConfirmActivity : Hilt_EnterpriseNewDeviceLoginConfirmActivity() {

    private val viewModelDelegate: EnterpriseLoginViewModel by viewModels()

    fun getEnterpriseViewModel(): EnterpriseLoginViewModel {
        return viewModelDelegate
    }

    /**
     * Must be assigned before goChooseLoginFn runs, because the lateinit access there throws
     * otherwise.
     */
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && 11005 == requestCode) {
            App.getInstance().mmkv.encode("isFirstLogin" + account, true)
            // If no login result has been posted yet, nothing more happens, but the first-login
            // flag has already been written.
            val value = getEnterpriseViewModel().loginEntity.value ?: return
            goChooseLoginFn(value)
        }
    }

    override fun startLoginAction(key: String) {
        getEnterpriseViewModel().login(UserLoginParam(account, curAccountType, key, "app", "", 0, 95, PhoneInfoUtils.getHandSetInfo()))
    }

    private fun goChooseLoginFn(data: EnterpriseLoginEntity) {
        // A null or empty key gives codeType 0 and leaves code as it was. Otherwise the key
        // becomes the code and codeType is 1.
        if (data.key.isNullOrEmpty()) {
            registerEnterpriseModel.codeType = 0
        } else {
            registerEnterpriseModel.code = data.key!!
            registerEnterpriseModel.codeType = 1
        }
        registerEnterpriseModel.account = account
        Logger.logWarn("TAG_ZWT_TEXT", "registerEnterpriseModel.account:${registerEnterpriseModel.account}")
        //同步更新用户信息、
        val userTable = App.getInstance().getUserInfo
        userTable.regTime = data.accountRegTime.toLong()
        userTable.avatar = data.accountAvatar
        userTable.nickName = data.accountNickname
        // The updated profile is written back under "userinfo" before the selection screen is
        // started.
        App.getInstance().mmkv.encode("userinfo", userTable)
        ChooseLoginEnterpriseActivity.startActivity(this, data)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        getEnterpriseViewModel().loginEntity.observe(this) { it ->
            it ?: return@observe
            when (it.status) {
                0 -> {
                    goChooseLoginFn(it)
                }
                14 -> {
                    toAuxValicationAction()
                }
                else -> ToastUtils.error(it.message)
            }
        }

    }


}
