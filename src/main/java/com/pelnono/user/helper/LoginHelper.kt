/*
 * Completes the quick login. loginAfterQuickAuth posts the operator token with the phone, and the
 * returned status decides the next step. Status 0 stores the user through saveUserInfo before the
 * main screen opens, while the other handled statuses open registration or a further check.
 * saveUserInfo writes the user into App's cached userInfo and the mmkv store, and it sits in the
 * companion so other login paths can share it.
 */
package com.pelnono.user.helper

import android.app.Activity
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.ui.AuxValidationActivity

/**
 * Quick login of the personal app: the operator token is sent to Login/Login, a signed-in user is
 * kept by saveUserInfo and goes to the main screen.
 */
class LoginHelper : QuickLoginHelper() {

    companion object {
        /** Keeps the signed-in user and its login sign, the way the other login paths do. */
        fun saveUserInfo(it: UserLoginEntity) {
            val userInfo = App.instance.getUserInfo
            userInfo.id = it.userId
            // Stored with the Bearer prefix, ready to be sent as an Authorization header value.
            userInfo.key = "Bearer " + it.key
            // These nullable fields overwrite only when present, so a null keeps the cached value.
            it.nickname?.let { name -> userInfo.nickName = name }
            it.avatar?.let { avatar -> userInfo.avatar = avatar }
            it.account?.let { account -> userInfo.account = account }
            it.hgNumber?.let { hgNumber -> userInfo.hgNumber = hgNumber }
            it.hgWorkToken?.let { token -> userInfo.hgWorkToken = token }
            userInfo.userCertified = it.userCertified
            userInfo.NoSpeakingEndTime = it.NoSpeakingEndTime
            userInfo.NoCreateGroupEndTime = it.NoCreateGroupEndTime
            App.instance.mmkv.encode("userinfo", userInfo)
            App.instance.mmkv.encode("needInit", true)
            val sign = it.sign
            val account = it.account
            if (!sign.isNullOrEmpty() && !account.isNullOrEmpty()) {
                if (account.length >= 7) {
                    // Masks characters 3 to 6, so an account abcdefghijk gives the key abc****hijk
                    // plus accountSign. Shorter accounts are skipped because replaceRange needs
                    // index 7 to exist.
                    App.instance.mmkv.encode(account.replaceRange(3, 7, "****").toString() + "accountSign", sign)
                }
                it.hgNumber?.let { hgNumber -> App.instance.mmkv.encode("${hgNumber}accountSign", sign) }
            }
        }
    }

    override fun loginAfterQuickAuth(
        context: Activity?,
        securityphone: String,
        token: String,
        onResponse: (Activity?, Boolean, Any?) -> Unit
    ) {
        UserApiClient.login(CommonUtils.getAccountSegment(), getParam(securityphone, token).getBody())
            .io_main()
            .subscribeBy({
                // A null result has no status and falls to the failure branch.
                when (it?.status) {
                    0 -> {
                        saveUserInfo(it)
                        AppRouter.goMainAfterReset()
                        onResponse(context, true, it)
                    }
                    1, 2 -> {
                        // Without an activity no registration screen opens, yet the call still
                        // reports true.
                        context?.let { activity -> toRegister(activity, securityphone, null) }
                        onResponse(context, true, it)
                    }
                    6 -> {
                        context?.let { activity -> AuxValidationActivity.startActivity(activity, securityphone, 0, 2) }
                        onResponse(context, true, it)
                    }
                    else -> onResponse(context, false, it)
                }
            }, {
                // A request error reports failure with no result.
                onResponse(context, false, null)
            })
    }
}
