package com.pelnono.agreement.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.feedback.RefreshEvent
import app.permission.MiniMarketClient
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAgreementBinding
import com.pelnono.user.helper.QuickLoginHelper
import com.pelnono.user.model.MiniMarketApplicationAdd
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * The user agreement page. Accepting it returns RESULT_OK to a login screen that asked for it
 * (isFromLogin), or goes on to register the account it was opened with ("code", "HUGOU"). Opened
 * with an application ("applicationVo"), it shows that application's agreement, and accepting it
 * adds the application to the workbench.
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

    /** The application whose agreement this is, when one is being added. */
    private val application: ApplicationInfo? by lazy { intent.getParcelableExtra("applicationVo") }

    override fun initValue() {
        super.initValue()
        loadUrl(application?.protocolAddress ?: StoragePaths.treatyUrl)
    }

    fun loadUrl(url: String) {
        b.webView.loadUrl(url)
    }

    /** Called when the user accepts the agreement. */
    open fun clickFn() {
        application?.let { return addApplication(it) }
        val code = intent.getStringExtra("code")
        if (intent.getBooleanExtra("isFromLogin", false) || code == null) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            // The registration screen takes the same "code" and "HUGOU" extras.
            startActivity(Intent(intent).setClassName(this, REGISTER_INFO))
        }
        finish()
    }

    /** Sends the add; the caller gets RESULT_OK, and the workbench reloads, once the server has it. */
    private fun addApplication(app: ApplicationInfo) {
        MiniMarketClient.instance
            .miniMarketAddOrDel(body = MiniMarketApplicationAdd(true, app.appTypeId, app.id!!.toLong()).body)
            .io_main()
            .subscribeBy({ added ->
                if (added == true) {
                    EventBus.getDefault().post(RefreshEvent())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.error(com.pelnono.im.R.string.operation_failed)
                }
            }, {
                ToastUtils.error(it)
            }, true)
    }

    companion object {
        private const val REGISTER_INFO = "com.pelnono.user.ui.RegisterInfoActivity"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AgreementActivity::class.java))
        }
    }
}
