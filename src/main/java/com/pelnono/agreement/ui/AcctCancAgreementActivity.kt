package com.pelnono.agreement.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAcctCancAgreementBinding
import com.pelnono.user.model.param.UserIdBean
import com.pelnono.user.viewmodel.AcctCancAgreementViewModel

/**
 * The account cancellation agreement. Confirming it applies for the cancellation; once the server
 * accepts, the account is signed out and the check-user screen opens.
 */
open class AcctCancAgreementActivity : Hilt_AcctCancAgreementActivity() {

    val viewModel: AcctCancAgreementViewModel by viewModels()

    override fun getLayoutId() = R.layout.activity_acct_canc_agreement

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.sure_cancellation)
        b.webView.loadUrl(StoragePaths.treatyUrl)
        b.btnSureCancellation.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onSureCancellationAction()
            }
        })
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

    open fun onSureCancellationAction() {
        viewModel.cancelAccount(UserIdBean(App.instance.getUserInfo.id))
    }
}
