/*
 * Runs the enterprise login after friend verification. loginAction builds a UserLoginParam from
 * the current account and the comma-joined filter list and passes it to the view model, and
 * initValue observes the view model's loginEntity result. A missing or nonzero status is handed to
 * baseResult; status 0 fills registerEnterpriseModel with the account and a code, then opens
 * ChooseLoginEnterpriseActivity. registerEnterpriseModel is lateinit, so it must be assigned
 * before a successful result arrives.
 */
package com.pelnono.work.ui.activity

import com.pelnono.user.ui.BaseLoginFriendVerifyActivity
import androidx.activity.viewModels
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

/**
 *企业登录添加参数
 */
@AndroidEntryPoint
class EnterpriseLoginFriendVerifyActivty : Hilt_EnterpriseLoginFriendVerifyActivty() {
    //添加企业好友登录信息
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel
    val enterpriseLoginViewModel by viewModels<EnterpriseLoginViewModel>()

    override fun initValue() {
        super.initValue()
        enterpriseLoginViewModel.loginEntity.observe(this) {
            handleLoginEntity(it)
        }
    }

    private fun handleLoginEntity(it: EnterpriseLoginEntity) {
            // A null status counts as failure along with any nonzero one; only exactly 0 takes the
            // success path.
            if (it.status == null || it.status != 0) {
                baseResult(it.status)
            } else {
                val code: String
                val key = it.key
                // A non-empty key becomes the code with codeType 1. Otherwise the account itself
                // is the code with codeType 0, so key "" gives code = account and codeType 0.
                if (key != null && key.isNotEmpty()) {
                    code = key
                    registerEnterpriseModel.codeType = 1
                } else {
                    code = account
                    registerEnterpriseModel.codeType = 0
                }
                registerEnterpriseModel.account = account
                Logger.logWarn("TAG_ZWT_TEXT", "registerEnterpriseModel.account:" + registerEnterpriseModel.account)
                registerEnterpriseModel.code = code
                ChooseLoginEnterpriseActivity.startActivity(this, it)
        }
    }
 override fun loginAction(filter: List<String>) {
        // The filter list is joined with commas, so ["a","b"] is sent as "a,b" and an empty list
        // as an empty string.
        val param = UserLoginParam(
            account,
            curAccountType,
            filter.joinToString(","),
            "app",
            "YOUR_APP_SECRET",
            0,
            92,
            PhoneInfoUtils.handSetInfo
        )
        enterpriseLoginViewModel.login(param)
    }
}
