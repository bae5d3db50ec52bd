/*
 * Fills in the two hooks of BaseLoginFriendVerifyActivity. loginAction sends the picked friend ids
 * to LoginViewModel.login, and getData observes userLoginResult, where status 0 saves the user and
 * resets to the main screen. startActivity packs the extras the base class reads back.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.pelnono.base.AppRouter
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.helper.LoginHelper
import com.pelnono.user.model.entity.AuxValidationFriendAvatarEntity
import com.pelnono.user.model.enumconstants.LoginType
import com.pelnono.user.viewmodel.LoginViewModel
import java.io.Serializable

/** Friend check of the personal app: a passed check signs the user in and opens the main screen. */
class LoginFriendVerifyActivity : BaseLoginFriendVerifyActivity() {

    private val loginViewModel: LoginViewModel by viewModels()

    override fun getData() {
        super.getData()
        loginViewModel.userLoginResult.observe(this) {
            // A null result or any non-zero status counts as failed, and baseResult gets null for
            // a null result.
            if (it != null && it.status == 0) {
                LoginHelper.saveUserInfo(it)
                AppRouter.goMainAfterReset()
                finish()
            } else {
                baseResult(it?.status)
            }
        }
    }

    override fun loginAction(filter: List<String>) {
        // The ids are joined with commas: picks 12 then 34 give "12,34", in tap order because the
        // base class keeps them in a LinkedHashSet.
        loginViewModel.login(account, curAccountType, filter.joinToString(","), LoginType.AUXVALIDATION_FRIEND, PhoneInfoUtils.getHandSetInfo())
    }

    companion object {
        fun startActivity(
            context: Context,
            data: List<AuxValidationFriendAvatarEntity>,
            account: String?,
            accountType: Int,
            isMobileLoginByCode: Boolean
        ) {
            val intent = Intent(context, LoginFriendVerifyActivity::class.java)
            // The account goes under "extra_phone", the key the base class reads it from, whatever
            // its type.
            intent.putExtra("extra_phone", account)
            intent.putExtra("account_type", accountType)
            intent.putExtra("isCodeLogin", isMobileLoginByCode)
            // Copied into an ArrayList so the extra is Serializable; the base class reads it back
            // with getSerializableExtra("data").
            intent.putExtra("data", ArrayList(data) as Serializable)
            context.startActivity(intent)
        }
    }
}
