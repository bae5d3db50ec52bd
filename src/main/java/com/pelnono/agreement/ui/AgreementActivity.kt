package com.pelnono.agreement.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAgreementBinding
import com.pelnono.user.helper.QuickLoginHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The user agreement page. Accepting it returns RESULT_OK to a login screen that asked for it
 * (isFromLogin), or goes on to register the account it was opened with ("code", "HUGOU").
 */
@AndroidEntryPoint
open class AgreementActivity : Hilt_AgreementActivity() {

    @Inject
    lateinit var quickLoginHelper: QuickLoginHelper

    override fun getLayoutId() = R.layout.activity_agreement

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.rule)
        b.btnAgree.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickFn()
            }
        })
    }

    override fun initValue() {
        super.initValue()
        loadUrl(StoragePaths.treatyUrl)
    }

    fun loadUrl(url: String) {
        b.webView.loadUrl(url)
    }

    /** Called when the user accepts the agreement. */
    open fun clickFn() {
        val code = intent.getStringExtra("code")
        if (intent.getBooleanExtra("isFromLogin", false) || code == null) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            // The registration screen takes the same "code" and "HUGOU" extras.
            startActivity(Intent(intent).setClassName(this, REGISTER_INFO))
        }
        finish()
    }

    companion object {
        private const val REGISTER_INFO = "com.pelnono.user.ui.RegisterInfoActivity"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AgreementActivity::class.java))
        }
    }
}
