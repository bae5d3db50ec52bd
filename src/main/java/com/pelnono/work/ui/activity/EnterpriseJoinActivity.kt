/*
 * Lets a user find an enterprise or organization by name, pick one from a list, or scan a QR code,
 * and then sends a join request. Search text drives a prompt row; tapping it asks the view model
 * to search, and the results come back through observers into the adapter. Item clicks and the
 * scan result both read and write the shared registerEnterpriseModel (name, id, joinType, account,
 * key), so it must be set up before either path runs. Join results come back through the
 * observers, which either store the new login and open the result screen, or start enterprise
 * setup and go to the work home.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import app.config.CacheKeys
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.imbase.viewmodel.SensitiveViewModel
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityEnterpriseJoinBinding
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.JoinBusinessModel
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.model.param.AddUserApplyByCodeParam
import com.pelnono.work.model.param.BindPersonnelByMobileParam
import com.pelnono.work.ui.adapter.EnterpriseJoinAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

/**
 * @Desc: 加入企业 加入组织（分局）
 */
@AndroidEntryPoint
class EnterpriseJoinActivity :
    Hilt_EnterpriseJoinActivity<ActivityEnterpriseJoinBinding>(),
    TextWatcher {

    /**
     * Supplies the search, apply-by-code and bind LiveData watched in observeData.
     */
    private val viewModel by viewModels<EnterpriseLoginViewModel>()
    private val sensitiveViewModel by viewModels<SensitiveViewModel>()
    private var allJoinList = arrayListOf<JoinBusinessModel>() //总的全部组织或者企业列表
    /**
     * Created in initView; bindEventListener and checkList read it, so initView has to run first.
     */
    lateinit var adapter: EnterpriseJoinAdapter
    val mediaFileDownLoadViewModel by viewModels<MediaFileDownloadViewModel>()
    private var emptyView: EmptyView? = null
    private var searchKeyView: TextView? = null
    private var searchClickLayout: RelativeLayout? = null

    /**
     * Shared join state: filled by item clicks, read again in onActivityResult, and reset after a
     * successful bind.
     */
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel //注册或加入组织、企业


    companion object {
        /**
         * 打开加入企业界面
         *
         */
        fun startActivity(context: Activity) {
            val intent = Intent(context, EnterpriseJoinActivity::class.java)
            // Request code 1001 lets the caller tell this screen's result apart.
            context.startActivityForResult(intent, 1001)
        }

    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Every click records the item's name and id. For joinType 3, only a TextView click opens
        // the agreement with type 3; any other view just records the item. For other types, a
        // TextView click sets joinType 0 and opens the agreement, and any other view opens the
        // card screen with code 71.
        adapter.setItemClickListener { view, entity, position ->
            registerEnterpriseModel.enterpriseName = entity.name
            registerEnterpriseModel.enterpriseId = entity.id
            if (entity.joinType == 3) {
                registerEnterpriseModel.joinType = 3
                if (view is TextView)
                    EnterpriseAgreementActivity.startActivity(this, 3)
            } else {
                if (view is TextView) {
                    registerEnterpriseModel.joinType = 0
                    EnterpriseAgreementActivity.startActivity(this, 0)
                } else
                    EnterpriseCardActivity.startActivity(this, entity, 71)
            }
        }

        // The activity is its own TextWatcher, so typing runs afterTextChanged below.
        findViewById<EditText>(R.id.edt_search_bar)?.addTextChangedListener(this)
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == findViewById<View>(R.id.search_click)) {
                    onSearchClicked()
                }
            }
        }.setViews(*arrayOf(searchClickLayout as View))
    }

    private fun checkList() {
        // Shows the NO_DATA placeholder when the adapter list is empty and hides it otherwise.
        emptyView?.setState(if (adapter.list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    override fun afterTextChanged(s: Editable?) {
        // Typing "abc" shows the prompt row with the search label followed by "abc", with "abc"
        // highlighted in the accent color. Clearing the field hides the row and puts allJoinList
        // back in the list.
        if (s!!.isNotEmpty()) {
            searchClickLayout?.visible()
            val text = "${getString(R.string.addressbook_friend_search)}$s"
            searchKeyView?.text = KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(
                    context, R.color.color_bg_4e7fff
                ), text, s.toString()
            )
        } else {
            searchClickLayout?.gone()
            setViewDataFn(allJoinList)
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.log("beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.log("onTextChanged")
    }

    override fun getLayoutId() = R.layout.activity_enterprise_join

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<EditText>(R.id.edt_search_bar)?.setHint(R.string.search_enterprise_name)
        // Hidden before the first refresh so the placeholder does not flash.
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)//未刷新前隐藏
        adapter = EnterpriseJoinAdapter()
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
        // Assigned before checkList runs, so the first empty-state check has a view to update.
        emptyView = findViewById(R.id.baseEmptyView)
        initTopLayout()
        observeData()
        checkList()
        // Set after checkList, so the first empty state asks the user to search for an
        // organization.
        emptyView?.setEmptyMsg(R.string.search_to_join_the_organization)
        searchKeyView = findViewById(R.id.search_key)
        searchClickLayout = findViewById(R.id.search_click)

        //判断并且更新敏感词
        if (App.instance.mmkv.allKeys()?.none { it.startsWith(CacheKeys.sensitiveWordPrefix()) } == true)
            sensitiveViewModel.loadSensitiveWords {
                adapter.notifyDataSetChanged()
            }

    }

    private fun initTopLayout() {
        // Kept as a field so the toolbar list holds this scan entry.
        scanHeadEntity = HeadEntity(getString(R.string.iconfont_scan_code), getString(R.string.pop_menu_scan))
        topRightList.add(scanHeadEntity!!)
        toolbar?.setRightList(topRightList)
        toolbar?.setItemClickListener { _, item, _ ->
            if (item.bottomTx == getString(R.string.pop_menu_scan)) {
                // Order matters: camera permission first, then download of the QR model, and only
                // after that does the scanner open with request code 80.
                checkPermission({
                    mediaFileDownLoadViewModel.downloadModels(
                        this, App.instance.getString(
                            R.string.qr_modeule
                        ), arrayListOf(ModelManager.qr_module)
                    ) {
                        ScanActivity.startActivity(this, 80)
                    }
                }, Permission.CAMERAS_INDENTIFI)
            }
        }

    }

    private fun observeData() {

        viewModel.searchResultList.observe(this) {
            // Every search result is marked joinType 3, so clicks on search results follow the
            // joinType 3 path in bindEventListener.
            it?.forEach { item ->
                item.joinType = 3//分局
            }
            //设置未搜索到相关组织自定义名称
            emptyView?.setEmptyMsg(R.string.no_organization)
            //刷新列表
            setViewDataFn(it)
        }

        //以员工身份加入组织（分局）code
        viewModel.applyByCodeResult.observe(this) {
            //保存用户信息
            registerEnterpriseModel.addEnterpriseEntity = it
            // The returned entity is kept on the model and the login is saved before this screen
            // is finished.
            saveUserInfo(it)
            //跳转到结果界面
            EnterpriseJoinResultActivity.startActivity(this)
            //销毁加入企业界面
            AppManager.instance().finishActivity(this)
        }

        //加入企业成功回调 Join the enterprise
        viewModel.bindResult.observe(this) {
            // A null bind result is ignored.
            if (it != null)
                BusinessUtil.instance.goEnterpriseInit(it, 3, true,
                    object : CommonForDataCallBack<Boolean> {
                        override fun callBack(data: Boolean?) {
                            // The model is reset and home opened only when the setup callback
                            // gives true; false or null leaves the model as it is.
                            if (data == true) {
                                registerEnterpriseModel.reset()
                                BusinessUtil.instance.goWorkHome()
                            }
                        }
                    })
        }
    }

    private fun onSearchClicked() {
        val etSearch = findViewById<EditText>(R.id.edt_search_bar)
        val key = etSearch?.text.toString()
        emptyView?.setEmptyMsg(R.string.search_to_join_the_organization)
        // The empty message is reset even when the key is too short; a one-character key such as
        // "a" sends no search.
        if (key.length < 2) return
        searchClickLayout?.gone()
        viewModel.searchEnterprise(key)
    }

    private var scanHeadEntity: HeadEntity? = null

    //全局的右边按钮
    private var topRightList: ArrayList<HeadEntity> = arrayListOf()

    /**
     * Only result code RESULT_OK with request code 11005 is handled; every other result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 11005 二维码扫描返回，解析二维码
                11005 -> {
                    var account = registerEnterpriseModel.account
                    Logger.logDebug("TAG_DEV_TEXT", "registerEnterpriseModel.account:${registerEnterpriseModel.account}")
                    // Falls back to the account cached under "ENTERPRISELIST" when the model has
                    // none.
                    if (account == null)
                        account = loadCachedAccount()
                    //根据不同类型，传参获取响应的Api接口
                    val joinType = registerEnterpriseModel.joinType
                    // joinType 3 applies by code with the user name, account and key. Every other
                    // type binds by mobile, with the account used as both nickname and mobile.
                    if (joinType == 3) {//分局（组织）
                        val addUserApplyByCode = AddUserApplyByCodeParam()
                        addUserApplyByCode.nickName = registerEnterpriseModel.userName
                        addUserApplyByCode.account = account
                        addUserApplyByCode.key = registerEnterpriseModel.key
                        // Stops with an error toast when the account is null, empty or the literal
                        // text "null", so no request is sent.
                        if (addUserApplyByCode.account.isNullOrEmpty() || addUserApplyByCode.account == "null") {
                            ToastUtils.error(getString(R.string.param_error))
                            return
                        }
                        viewModel.addUserApplyByCode(addUserApplyByCode, registerEnterpriseModel.enterpriseId)
                    } else {//企业
                        val bindPersonnelByMobileParam = BindPersonnelByMobileParam()
                        bindPersonnelByMobileParam.nickName = account
                        bindPersonnelByMobileParam.enterpriseId = registerEnterpriseModel.enterpriseId
                        bindPersonnelByMobileParam.mobile = account
                        bindPersonnelByMobileParam.key = registerEnterpriseModel.key
                        viewModel.bindPersonnelByMobile(bindPersonnelByMobileParam)
                    }

                }

            }
        }
    }

    private fun loadCachedAccount(): String? {
        // The cached value is a JSON string that is parsed into EnterpriseLoginEntity.
        var loginData = App.instance.mmkv.decodeString("ENTERPRISELIST")
        var entity = loginData?.fromJson(EnterpriseLoginEntity::class.java)
        // Expects a parseable "ENTERPRISELIST" entry; if it is absent, null is returned.
        return entity?.account
    }

    private fun saveUserInfo(it: AddEnterpriseEntity) {
        // The global user info and the join model both take the userId from the login response.
        App.instance.getUserInfo.id = it.loginRsp.userId
        App.instance.getUserInfo.account = it.loginRsp.account
        registerEnterpriseModel.userId = it.loginRsp.userId
        // Assigned before encode, so the stored userinfo and the in-memory object both get the
        // new bearer token.
        App.instance.getUserInfo.key = "Bearer ${it.loginRsp.key}"
        App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
    }

    private fun setViewDataFn(data: ArrayList<JoinBusinessModel>) {
        // Each search result or reset replaces the whole adapter list, and the empty state is
        // checked again afterwards.
        adapter.setData(data, false)
        checkList()
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, for example after coming back from the agreement
        // or scan screens.
        setHeadTitle(R.string.enterprise_join)
    }
}
