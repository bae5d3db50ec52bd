/*
 * Shows an agreement web page whose confirm action either continues an enterprise login or returns
 * to the caller with a result. Callers open it with startActivityForResult under REQUESTCODE and
 * pass a from value. When from is 8, clickFn reads a cached enterprise login entity from MMKV and
 * hands it to EnterpriseLoginHelper; any other value sends from back with RESULT_OK. getData also
 * observes bindResult, and a non-null bind result initialises the enterprise and, on success,
 * resets the shared registration model and opens the work home.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.VideoChatUtils
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.work.R
import com.pelnono.work.helper.EnterpriseLoginHelper
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EnterpriseAgreementActivity : Hilt_EnterpriseAgreementActivity() {
    private var from = 0

    @Inject lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    /**
     * This instance is built directly, and getData swaps it for the one from ViewModelProviders.
     * As a result, bindResult is observed on the activity-scoped instance.
     */
    private var viewModel = EnterpriseLoginViewModel()
    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra("from", 0)
    }
    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(EnterpriseLoginViewModel::class.java)
        viewModel.bindResult.observe(this, Observer { entity: AddEnterpriseEntity? ->
            if (entity != null) {
                BusinessUtil.getInstance().goEnterpriseInit(
                    entity,
                    3,
                    true,
                    object : CommonForDataCallBack<Boolean> {
                        override fun callBack(data: Boolean?) {
                            // Comparing with true also rejects null, so a null or false callback
                            // leaves both the registration model and the screen unchanged.
                            if (data == true) {
                                registerEnterpriseModel.reset()
                                BusinessUtil.getInstance().goWorkHome()
                            }
                        }

                    })
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.agreement_nav_title)
    }

    override fun initValue() {
        super.initValue()
        loadUrl(VideoChatUtils.urlHost() + VideoChatUtils.urlPath())
    }

    override fun clickFn() {
        when(from){
            8 ->{
                val json: String? = App.getInstance().mmkv.decodeString("ENTERPRISELIST")
                // A missing or empty cached list ends the click without any navigation.
                if (TextUtils.isEmpty(json)) {
                    return
                }
                val entity = json?.fromJson(EnterpriseLoginEntity::class.java) as EnterpriseLoginEntity
                val phone = entity.account ?: return
                // Flags this account as logging in for the first time, using a key built as
                // "isFirstLogin" followed by the account value.
                App.getInstance().mmkv.encode("isFirstLogin$phone", true)
                EnterpriseLoginHelper.goChooseLoginFn(
                    this , phone,phone,entity,registerEnterpriseModel)
            }
            else ->{
                Logger.logWtf("end" + from)
                // The activity's own intent carries from back, so the caller's onActivityResult
                // can tell which flow finished.
                intent.putExtra("from", from)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().finishActivity(this)
            }
        }
    }
    companion object {
        const val REQUESTCODE = 11005

        /**
         * Opens the agreement page for a result delivered with [REQUESTCODE].
         */
        fun startActivity(context: Activity,from : Int){
            val intent = Intent(context,EnterpriseAgreementActivity::class.java)
            intent.putExtra("from",from)
            Logger.logWtf("start" + from)
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 80 together with RESULT_OK leaves through finishAndGoBack; every other
        // result gets just the base handling.
        if(requestCode == 80 && resultCode == RESULT_OK) {
            BusinessUtil.getInstance().finishAndGoBack(this)
        }
    }
}
