/*
 * Finishes the enterprise version of one-key login. loginAfterQuickAuth builds the request body
 * from the phone number and token with the inherited getParam and hands it to
 * enterpriseQuickloginWithToken. That method calls EnterpriseApi.enterpriseLogin, decrypts the
 * returned account, caches the response and its token in the app's mmkv store, updates the shared
 * user info, and then branches on the response status. For status 0, the companion's
 * goChooseLoginFn fills the shared RegisterEnterpriseModel instance and opens the enterprise
 * chooser. The caller's onResponse hears back in every case except statuses 1 and 6 and any status
 * not listed.
 */
package com.pelnono.work.helper

import android.app.Activity
import android.text.TextUtils
import app.config.CacheKeys
import app.enterprise.EnterpriseApi
import app.logging.Logger
import com.pelnono.base.AppRouter
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.DesUtils
import com.pelnono.user.helper.QuickLoginHelper
import com.pelnono.user.ui.AuxValidationActivity
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity

/**
 * 企业版使用类
 */
class EnterpriseLoginHelper : QuickLoginHelper() {


    companion object {
        /**
         * Status value in the login response that is reported to the caller as a failed login, the
         * same way as 9.
         */
        const val ONE_KEY_LOGIN = 8

        /**
         * 企业版 进入登陆企业选择
         */
        fun goChooseLoginFn(
            context: Activity?,
            account: String,
            curInput: String,
            it: EnterpriseLoginEntity,
            registerEnterpriseModel: RegisterEnterpriseModel
        ) {
            // Without an activity, nothing is written to the model and no screen opens.
            if (context == null) return
            var finalCurInput = curInput
            // A key in the response takes priority over the typed input: with a key, code becomes
            // that key and codeType is 1; without one, code keeps curInput and codeType is 0.
            if (it.key.isNullOrEmpty()) {
                registerEnterpriseModel.codeType = 0
            } else {
                finalCurInput = it.key!!
                registerEnterpriseModel.codeType = 1
            }
            registerEnterpriseModel.account = account
            Logger.logWarn(
                "TAG_ZWT_TEXT",
                "registerEnterpriseModel.account:${registerEnterpriseModel.account}"
            )
            registerEnterpriseModel.userName = it.accountNickname ?: ""
            registerEnterpriseModel.code = finalCurInput
            // The entity itself is handed to the chooser screen, so its account is set to the
            // account argument before the screen starts.
            it.account = account
            ChooseLoginEnterpriseActivity.startActivity(
                context,
                it
            )
        }

    }

    /**
     * 此方法仅是企业版使用
     */
    private fun enterpriseQuickloginWithToken(
        context: Activity?,
        onResponse: (activity: Activity?, isSuccess: Boolean, enterpriseLoginEntity: EnterpriseLoginEntity?) -> Unit,
        para: Any
    ) {
        // The request is authorised with the key the user info holds now; that key is replaced
        // below once the response arrives.
        EnterpriseApi.enterpriseLogin(
            App.getInstance().getGetUserInfo.key,
            para.getBody()
        )
            .io_main()
            .subscribeBy({
                // A null body sends the user to the check-user page and reports failure, and
                // nothing is cached.
                if (it == null) {
                    AppRouter.openCheckUserFromPage("loading")
                    onResponse(context, false, null)
                    return@subscribeBy
                }
                // The account arrives encrypted and is decrypted before anything is cached, so the
                // cached JSON, the user info and the branches below all use the readable account.
                val currentInput = it.account!!
                val account = DesUtils.getInstance().descryptForDes(currentInput, "DES_KEY_PLACEHOLDER")
                it.account = account

                App.getInstance().mmkv.encode("ENTERPRISELIST", it.toJson())
                //缓存登录授权Token
                App.getInstance().mmkv
                    .putString(CacheKeys.getTemplateLoginTokenKey(), it.key)
                App.getInstance().getGetUserInfo.account = account
                // The token goes into mmkv without a prefix, but the user info key gets the Bearer
                // prefix, because later requests read the key from the user info.
                App.getInstance().getGetUserInfo.key = "Bearer ${it.key}"
                if (!it.sign.isNullOrEmpty() && !it.account.isNullOrEmpty()) {
                    // The sign is stored under the account with indices 3 to 6 masked, e.g.
                    // 12345678901 gives the key 123****8901accountSign, and again under each
                    // identity's hgNumber; identities without personnel or hgNumber are skipped.
                    App.getInstance().mmkv.encode("${it.account?.replaceRange(3, 7, "****")}accountSign", it.sign)
                    it.enterpriseIdentitys
                        ?.forEach { enterpriseIdentitysBean ->
                            val hgNumber = enterpriseIdentitysBean.personnel?.hgNumber ?: return@forEach
                            App.getInstance().mmkv.encode("${hgNumber}accountSign", it.sign)
                        }
                }

                // Statuses other than 0, 1, 2, 6, 8 and 9 fall through without calling onResponse.
                when (it.status) {
                    0 -> {
                        if (TextUtils.isEmpty(it.account)) {
                            onResponse(context, false, null)
                            return@subscribeBy
                        }
                        // The decrypted account is passed both as the account and as the current
                        // input, so it becomes the code unless the response carries a key.
                        goChooseLoginFn(
                            context,
                            account,
                            account,
                            it,
                            RegisterEnterpriseModel.instance
                        )
                        onResponse(context, true, it)

                    }

                    1 -> {
                        context?.let { toRegister(it, "", null) }
                    }

                    // Status 2 opens registration like status 1, but also reports success with the
                    // entity.
                    2 -> {
                        context?.let { toRegister(it, "", null) }
                        onResponse(context, true, it)

                    }

                    6 -> {
                        if (context != null) {
                            // Auxiliary validation opens only when there is an activity and the
                            // entity has an account; this branch does not call onResponse.
                            it.account ?: return@subscribeBy
                            AuxValidationActivity.startActivity(
                                context,
                                account,
                                0,
                                2
                            )
                        }
                    }


                    ONE_KEY_LOGIN, 9 -> {
                        onResponse(context, false, null)
                    }


                }
                Logger.logInfo("woody", "oneKeyLoginAuth ")
            }, {
                // A request error is reported as a failure with no entity.
                onResponse(context, false, null)
            }, delayTime = false)
    }


    override fun loginAfterQuickAuth(
        context: Activity?,
        securityphone: String,
        token: String,
        onResponse: (activity: Activity?, isSuccess: Boolean, result:Any?) -> Unit
    ) {
        this.enterpriseQuickloginWithToken(context, onResponse, getParam(securityphone, token))
    }

}
