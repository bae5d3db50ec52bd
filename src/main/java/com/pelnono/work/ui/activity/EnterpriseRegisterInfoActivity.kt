/*
 * Turns a successful registration result into an enterprise login result and opens enterprise
 * selection. onRegisterSuccessAction fills registerEnterpriseModel with the account, display name
 * and a code, and stores the bearer key on the cached user info. It saves the login result as JSON
 * and the raw key in MMKV, then launches ChooseLoginEnterpriseActivity with that result.
 */
package com.pelnono.work.ui.activity

import com.pelnono.base.App
import com.pelnono.user.ui.RegisterInfoActivity
import com.pelnono.base.extensions.toJson
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.work.model.entity.EnterpriseLoginBean
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import app.config.CacheKeys
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

@AndroidEntryPoint
class EnterpriseRegisterInfoActivity : Hilt_EnterpriseRegisterInfoActivity() {

    /**
     * Must be assigned before onRegisterSuccessAction runs.
     */
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    override fun onRegisterSuccessAction(it: UserWholeInfoEntity<Any>) {
        // With an empty key, the account string becomes the code and codeType is 0. Otherwise the
        // key is the code and codeType is 1.
        val key = if (it.key.isEmpty()) {
            val userAccountType = registerUserParam.account.toString()
            registerEnterpriseModel.codeType = 0
            userAccountType
        } else {
            registerEnterpriseModel.codeType = 1
            it.key
        }
        val account = registerUserParam.account ?: it.account

        //从userRegisterParam-拿username, 再拿userinfo里面的,再拿account
        val name = registerUserParam.nickName ?: it.nickName ?: it.account ?: ""

        registerEnterpriseModel.account = account
        Logger.logWarn(
            "TAG_ZWT_TEXT", "registerEnterpriseModel.account:${registerEnterpriseModel.account}"
        )
        registerEnterpriseModel.userName = name
        registerEnterpriseModel.code = key

        App.getInstance().getUserInfo.key = "Bearer " + it.key

        val data = EnterpriseLoginEntity().apply {
            this.key = key
            this.status = it.Status
            accountAvatar = registerUserParam?.avatar
            accountNickname = registerUserParam?.nickName
            enterpriseIdentitys = it.enterpriseIdentitys as List<EnterpriseLoginBean>
        }
        //存储自己信息
        App.getInstance().mmkv.encode("ENTERPRISELIST", toJson(data))
        App.getInstance().mmkv.putString(CacheKeys.getTemplateLoginTokenKey(), it.key)
        App.getInstance().getUserInfo.key = "Bearer " + it.key

        ChooseLoginEnterpriseActivity.startActivity(this, data)
    }

}
