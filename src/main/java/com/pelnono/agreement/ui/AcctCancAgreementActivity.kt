package com.pelnono.agreement.ui

import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.user.R
import com.pelnono.user.model.param.UserIdBean
import com.pelnono.user.viewmodel.AcctCancAgreementViewModel

/**
 * The account cancellation agreement: the agreement page whose button confirms the cancellation.
 * Confirming applies for it; once the server accepts, the account is signed out and the check-user
 * screen opens.
 */
open class AcctCancAgreementActivity : AgreementActivity() {

    val viewModel: AcctCancAgreementViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.sure_cancellation)
        b.btnAgree.setText(R.string.sure_cancellation)
    }

    override fun getData() {
        super.getData()
        viewModel.agreementResult.observe(this) {
            if (it == true) {
                App.instance.exitAccount()
                AppRouter.openCheckUser()
                finish()
            }
        }
    }

    override fun clickFn() {
        onSureCancellationAction()
    }

    open fun onSureCancellationAction() {
        viewModel.cancelAccount(UserIdBean(App.instance.getUserInfo.id))
    }
}
