/*
 * Shows one enterprise's name, abbreviation and logo, and runs the join flow for that enterprise.
 * The enterprise data comes from one of three places: a JoinBusinessModel passed in the intent,
 * the stored enterprise table when from is 85, or a query by enterprise code whose answer arrives
 * through the joinBusiness observer. The bottom button opens the agreement screen, passing the
 * same from value. When that flow returns with request code 11005, an application is built from
 * the injected registerEnterpriseModel and sent. The applyByKeyResult observer then picks the next
 * screen from the user status. initView depends on the fields that getIntentData fills.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.ToastUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityEnterpriseCardBinding
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.AddUserApplyByCodeEntity
import com.pelnono.work.model.entity.JoinBusinessModel
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.model.param.AddUserApplyByCodeParam
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EnterpriseCardActivity : Hilt_EnterpriseCardActivity<ActivityEnterpriseCardBinding>() {
    /**
     * Two of the three launchers use startActivityForResult with from as the request code, so the
     * caller receives from back as requestCode.
     */
    companion object {
        const val JOIN_BUSINESS_MODEL = "joinBusinessModel"
        fun startActivity(context: Activity, joinBusinessModel: JoinBusinessModel) {
            val intent = Intent(context, EnterpriseCardActivity::class.java)
            intent.putExtra(JOIN_BUSINESS_MODEL, joinBusinessModel)
            context.startActivity(intent)
        }

        fun startActivity(
            context: Activity,
            joinBusinessModel: JoinBusinessModel,
            from: Int
        ) {
            val intent = Intent(context, EnterpriseCardActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra(JOIN_BUSINESS_MODEL, joinBusinessModel)
            context.startActivityForResult(intent, from)
        }

        /**
         * This launcher carries no model, so initView queries by the code instead, unless from is
         * 85.
         */
        fun startActivity(
            context: Activity,
            code: String,
            from: Int
        ) {
            val intent = Intent(context, EnterpriseCardActivity::class.java)
            intent.putExtra("enterprise_code", code)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }
    }

    private var joinBusinessModel: JoinBusinessModel? = null
    private var enterpriseCode: String? = null
    private var from: Int = 0

    /**
     * Shared registration state: this screen writes joinType, enterpriseId, userId and
     * addEnterpriseEntity, and reads userName, account, code and key to build the application.
     */
    @Inject
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    /**
     * The view model is constructed directly rather than obtained from a ViewModelProvider.
     */
    private val viewModel = EnterpriseLoginViewModel()
    private fun observeData() {
        // A null answer closes the screen. A non-null answer replaces the local model, applies the
        // join type and renders it.
        viewModel.joinBusiness.observe(this) {
            if (it == null) {
                AppManager.instance().finishActivity(this)
            } else {
                this.joinBusinessModel = it
                applyJoinType()
                showEnterpriseInfo()
            }
        }
        viewModel.bindResult.observe(this) { addEnterpriseEntity ->
            if (addEnterpriseEntity != null) {
                // Enterprise init is called with 3 and true; only a true result resets the shared
                // registration model before going to the work home.
                BusinessUtil.getInstance()
                    .goEnterpriseInit(addEnterpriseEntity, 3, true, object : CommonForDataCallBack<Boolean> {
                        override fun callBack(data: Boolean?) {
                            if (data == true) {
                                registerEnterpriseModel.reset()
                                BusinessUtil.getInstance().goWorkHome()
                            }
                        }
                    })
            }
        }

        viewModel.applyByKeyResult.observe(this) {
            // Status -101 leads to the join-result screen and status 1 to the key handling; any
            // other status is ignored.
            when (it.user.status) {
                -101 -> {
                    showJoinResult(it)
                }
                1 -> {
                    handleApplyKey(it)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enterprise_card
    }

    private fun loadEnterpriseByCode() {
        // A null or empty code requests nothing, so the fields stay unfilled.
        if (enterpriseCode.isNullOrEmpty().not()) {
            viewModel.queryEnterpriseByCode(enterpriseCode!!)
        }
    }

    private fun goEnterpriseAgreement() {
        EnterpriseAgreementActivity.startActivity(
            this, from
        )
    }

    /**
     * Copies the model id into the shared model and sets joinType 2 on both models; the !! throws
     * NullPointerException if joinBusinessModel is still null.
     */
    private fun applyJoinType() {
        registerEnterpriseModel.joinType = 2
        registerEnterpriseModel.enterpriseId = joinBusinessModel!!.id
        joinBusinessModel!!.joinType = 2
    }

    private fun handleApplyKey(it: AddUserApplyByCodeEntity) {
        // A null or empty key takes the direct path: enterprise init with 1 and false, then the
        // work home on success. Otherwise the key is handed to the wait page and this screen
        // finishes.
        if (it.key.isNullOrEmpty()) {
            //已创建直接登录
            BusinessUtil.getInstance()
                .goEnterpriseInit(it, 1, false, object : CommonForDataCallBack<Boolean> {
                    override fun callBack(data: Boolean?) {
                        if (data == true) {
                            val businessIdentity = BusinessUtil.getInstance()
                            businessIdentity.goWorkHome()
                        }
                    }
                })
        } else {
            //未创建跳等待页面
            WaitApplyActivity.startActivity(this, it.key)
            finish()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // SingleClickListener is registered on tvBottomBtn only.
        val clickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.tvBottomBtn -> {
                        goEnterpriseAgreement()
                    }
                }
            }
        }
        setViews(clickListener, b.tvBottomBtn)
    }

    override fun getIntentData() {
        // The cast requires the extra to be a JoinBusinessModel; an absent extra leaves the field
        // null.
        val serializableExtra = intent.getSerializableExtra(JOIN_BUSINESS_MODEL)
        if (serializableExtra != null) {
            joinBusinessModel = serializableExtra as JoinBusinessModel
        }
        enterpriseCode = intent.getStringExtra("enterprise_code")
        // Defaults to 0 when absent, as with the first launcher.
        from = intent.getIntExtra("from", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        observeData()
        // For 85, the model is filled from the stored enterprise, and the button and info icon are
        // hidden. If the table or its enterprise is null, nothing is rendered.
        if (from == 85) {
            val enterpriseTable = BusinessUtil.getInstance().enterpriseTable
            if (enterpriseTable != null) {
                val enterprise = enterpriseTable.enterprise
                if (enterprise != null) {
                    // An existing model is reused; only name, abbr and logo are overwritten.
                    if (joinBusinessModel == null) {
                        joinBusinessModel = JoinBusinessModel()
                    }
                    joinBusinessModel?.name = enterprise.name
                    joinBusinessModel?.abbr = enterprise.abbr
                    joinBusinessModel?.logo = enterprise.logo
                    showEnterpriseInfo()
                    b.tvBottomBtn.gone()
                    b.iconFontInfo.gone()
                }
            }
        } else {
            // A model from the intent takes precedence over a code.
            if (joinBusinessModel != null) {
                showEnterpriseInfo()
            } else {
                loadEnterpriseByCode()
            }
        }
    }

    //  企业信息
    private fun showEnterpriseInfo() {
        // Runs on every render, so the shared model always holds the id of the enterprise shown.
        applyJoinType()
        val business = joinBusinessModel!!

        b.tvEnterpriseName.text = business.name
        b.tvEnterpriseAbbr.text = business.abbr

        val logo = business.logo

        // The logo is loaded only for a non-empty URL; otherwise the image view is left unchanged.
        if (logo.isNullOrEmpty().not()) {
            logo?.let {
                b.imgEnterpriseLogo.loadAvatar(it)
            }
        }
    }

    // 申请加入处理
    private fun showJoinResult(addUserApplyByCodeEntity: AddUserApplyByCodeEntity) {
        // The entity is stored on the shared model and the login is saved before the result screen
        // starts; after that this screen closes.
        registerEnterpriseModel.addEnterpriseEntity = addUserApplyByCodeEntity
        saveLoginInfo(addUserApplyByCodeEntity)
        EnterpriseJoinResultActivity.startActivity(this)
        AppManager.instance().finishActivity(this)
    }

    /**
     * Takes the base type, so an AddUserApplyByCodeEntity is accepted here. A key "abc" is stored
     * as "Bearer abc". The in-memory user info is updated first, then written to mmkv under
     * "userinfo", so both hold the same values.
     */
    private fun saveLoginInfo(entity: AddEnterpriseEntity) {
        App.getInstance().getUserInfo.key = "Bearer " + entity.loginRsp.key
        App.getInstance().getUserInfo.id = entity.loginRsp.userId
        App.getInstance().getUserInfo.nickName = entity.user.nickName
        registerEnterpriseModel.userId = entity.loginRsp.userId
        App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Request 80 with RESULT_OK hands closing and back-navigation to BusinessUtil.
            requestCode == 80 && resultCode == Activity.RESULT_OK -> {
                BusinessUtil.getInstance().finishAndGoBack(this)
            }

            11005 == requestCode && resultCode == Activity.RESULT_OK -> {
                // Every field comes from the shared registration model filled by the preceding
                // screens. enterpriseId was set by applyJoinType.
                val param = AddUserApplyByCodeParam().apply {
                    nickName = registerEnterpriseModel.userName
                    account = registerEnterpriseModel.account
                    Logger.logWarn("TAG_ZWT_TEXT", "registerEnterpriseModel.account:" + registerEnterpriseModel.account)
                    code = registerEnterpriseModel.code
                    key = registerEnterpriseModel.key
                }
                // Rejects a null, empty or literal "null" account with an error toast instead of
                // sending.
                if (param.account.isNullOrEmpty() || param.account == "null") {
                    ToastUtils.error(getString(R.string.param_error))
                } else {
                    viewModel.applyToEnterprise(param, registerEnterpriseModel.enterpriseId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A join-by-code error still pending when the screen is destroyed is shown as a toast.
        // This covers the case where a null joinBusiness answer closed the screen.
        val value = viewModel.joinByCodeError.value
        if (TextUtils.isEmpty(value).not()) {
            ToastUtils.error(value as String)
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume.
        setHeadTitle(R.string.enterprise_card)
    }
}
