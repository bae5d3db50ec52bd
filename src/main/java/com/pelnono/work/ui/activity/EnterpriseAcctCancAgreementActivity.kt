/*
 * Confirms cancellation of an enterprise account. When the inherited agreement flow calls
 * onSureCancellationAction, it asks the inherited viewModel to cancel the account identified by
 * the code held in the injected RegisterEnterpriseModel.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EnterpriseAcctCancAgreementActivity : Hilt_EnterpriseAcctCancAgreementActivity(){

    @Inject lateinit var registerEnterpriseModel : RegisterEnterpriseModel

    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context,EnterpriseAcctCancAgreementActivity::class.java))
        }
    }
    override fun onSureCancellationAction() {
        viewModel.cancelAccount(registerEnterpriseModel.code)
    }


}
