/*
 * Moves the signed-in account to a new phone number in three steps, each started by the one
 * before. The get-code button validates the typed number and asks the view model for an SMS code
 * of type BIND_PHONE. The confirm button checks the number and code, then asks for verification.
 * The verifyResult observer registered in getData calls changeAccount only on true. That method
 * sends the number and code to UserApiClient and, on success, updates and stores the cached user
 * before closing.
 */
package com.pelnono.security

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAccountChangeBinding
import com.pelnono.user.model.enumconstants.LoginOperateType
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.VerifySmsCodeParam
import com.pelnono.user.viewmodel.LoginViewModel

/**
 * 更换账号 (change of the bound phone), opened by SecurityNavigator: a code is sent to the new
 * number; once the code typed is verified, the account moves to that number (Account/ChangeAccount).
 */
class ChangeAccountActivity : BaseBindActivity<ActivityAccountChangeBinding>() {
    /**
     * Its sendCodeResult and verifyResult LiveData drive the later steps, so the observers in
     * getData must be in place before any click.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_account_change

    /**
     * One listener serves both buttons, dispatched by view id; any other id does nothing.
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.tv_change_get_code -> sendCode()
                R.id.btn_change_account -> verifyCode()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.change_phone)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        clickListener.setViews(findViewById<View>(R.id.tv_change_get_code), findViewById<View>(R.id.btn_change_account))
    }

    override fun getData() {
        super.getData()
        viewModel.sendCodeResult.observe(this) { if (it != null) ToastUtils.success(R.string.success_sendCode_hint) }
        // A false verification shows the code error and keeps the screen open for another try.
        viewModel.verifyResult.observe(this) { verified ->
            if (verified) changeAccount() else ToastUtils.error(R.string.verify_code_error_tip)
        }
    }

    /** The new number as typed, without spaces. */
    private fun newNumber() = findViewById<EditText>(R.id.et_change_phone).text.toString().replace(" ", "")

    private fun code() = findViewById<EditText>(R.id.et_change_code).text.toString().trim()

    private fun sendCode() {
        val number = newNumber()
        // Stops before any request when the number fails isPhoneNum, so no code is sent to a
        // malformed number.
        if (!number.isPhoneNum()) {
            ToastUtils.error(R.string.register_et_phone_hint)
            return
        }
        viewModel.sendSmsCode(this, SendSmsCodeParam(number, 0, LoginOperateType.BIND_PHONE))
    }

    private fun verifyCode() {
        val code = code()
        // the same length check as the other code screens
        if (newNumber().isPhoneNum() && code.length in 6..16) {
            // Number and code are read again from the fields, so the number verified is the one
            // shown now, even if edited after the code was sent.
            viewModel.verifySmsCode(VerifySmsCodeParam(newNumber(), 0, LoginOperateType.BIND_PHONE, code))
        } else {
            // Reached, for example, by a 5-character code or by a number that fails isPhoneNum.
            ToastUtils.error(R.string.error_login_hint)
        }
    }

    private fun changeAccount() {
        val number = newNumber()
        // The body repeats the number and code that passed verification, again read fresh from the
        // fields.
        val body = VerifySmsCodeParam(number, 0, LoginOperateType.BIND_PHONE, code()).getBody()
        // The subscription is handed to viewModel.add; on success the cached user's account
        // becomes the new number before anything is saved.
        viewModel.add(UserApiClient.changeAccount(viewModel.accountSegment, App.instance.getUserInfo.key, body).io_main().subscribeBy({
            App.instance.getUserInfo.account = number
            // Written after the change, so the stored "userinfo" copy carries the new account when
            // the screen finishes.
            App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
            finish()
        }, {
            ToastUtils.error(it)
        }, true))
    }
}
