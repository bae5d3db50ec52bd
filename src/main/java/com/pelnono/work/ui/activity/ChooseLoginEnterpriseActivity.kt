/*
 * Shows the signed-in account's enterprise memberships as a list under a sticky account header,
 * and lets the user enter, quit, dissolve, create or join an enterprise. getIntentData fills
 * enterpriseLoginEntity, beanList and the injected RegisterEnterpriseModel; initAdapter and
 * loadEnterpriseList read those fields, so they rely on getIntentData having run first. Item taps
 * are routed by personnel status, while the adapter's clickFn builds an operation menu whose codes
 * come back through onOperationSelected. RegisterEnterpriseModel carries joinType, account and
 * enterpriseId from the tap handlers to onActivityResult, so those fields must be set before the
 * agreement screen returns. Results from EnterpriseLoginViewModel arrive as LiveData and update
 * the list or the stored user info.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isLocalImagePath
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.StoragePaths
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener
import com.pelnono.user.extensions.uploadAvatar
import com.pelnono.user.viewmodel.InitialViewModel
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.EnterpriseLoginBean
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.model.param.ApplyCancellationEnterpriseByKeyParam
import com.pelnono.work.model.param.BindPersonnelByMobileParam
import com.pelnono.work.model.param.EnterpriseLoginByKeyParam
import com.pelnono.work.ui.adapter.ChooseLoginEnterpriseAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import app.enterprise.EnterpriseApi
import app.logging.Logger
import callbacks.EnterpriseLoginListener
import com.pelnono.base.listener.CommonForDataCallBack
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MainThreadScopes
import java.util.ArrayList

/**
 * 进入企业 选择
 */
@AndroidEntryPoint
class ChooseLoginEnterpriseActivity : Hilt_ChooseLoginEnterpriseActivity() {

    /**
     * Used only to call loadInitialData from observeData.
     */
    private val initialViewModel: InitialViewModel by viewModels()

    /**
     * Source of the list rows and the header avatar and nickname; if it stays null, getIntentData
     * finishes the activity.
     */
    private var enterpriseLoginEntity: EnterpriseLoginEntity? = null

    /**
     * Filled from enterpriseIdentitys in getIntentData; loadEnterpriseList sets each bean's type
     * in place and builds a new ordered list from it.
     */
    private var beanList: ArrayList<EnterpriseLoginBean> = ArrayList()

    /**
     * Shared injected state. account, enterpriseId, joinType, key and enterpriseLoginEntity are
     * written here and read back in onActivityResult and in chooseLoginEnterpriseResult.
     */
    @Inject
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    //列表
    lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView

    /**
     * lateinit: initAdapter must run before recyclerView.init, bindEventListener or any observer
     * touches it.
     */
    lateinit var adapter: ChooseLoginEnterpriseAdapter

    val viewModel: EnterpriseLoginViewModel by viewModels()

    /**
     * Operation codes carried as the value of each BottomActionItemModel and matched in
     * onOperationSelected.
     */
    companion object {
        const val CHANGE_PHONE = 1 //  换手机号

        const val DISSOLVE = 2 // 企业解散

        const val CANCEL_DISSOLVE = 3 // 消除解散

        const val OUT_ENTERPRISE = 4 // 退出企业

        // The entity travels as the Serializable extra "data", but getIntentData prefers the copy
        // stored in MMKV when one exists.
        fun startActivity(context: Context, enterpriseLoginEntity: EnterpriseLoginEntity) {
            val intent = Intent(context, ChooseLoginEnterpriseActivity::class.java)
            intent.putExtra("data", enterpriseLoginEntity)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Order matters: the adapter is created before the RecyclerView and header decoration use it,
     * and the list is loaded before the observers start.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)


        printWoodyMsg("preDbAccount ${App.instance.getUserInfo.preDbAccount} account:${App.instance.getUserInfo.account}")
        // When the stored previous account differs from the current one, the enterprise database
        // is exited before anything here reads it.
        if (App.instance.getUserInfo.preDbAccount != App.instance.getUserInfo.account) {
            printWoodyMsg("account 不一致,enterpriseDb切换数据库")
            EnterpriseDb.instance().exit()
        }

        setSubTitle(getString(R.string.back_title_format, getString(R.string.account_login)))
        // Invisible rather than gone, so the toolbar keeps its space in the layout.
        toolbar?.visibleOrInvisible(false)
        // The empty view starts dismissed and only showEmptyView brings it back.
        baseEmptyView?.state = EmptyView.Status.DISMISS
        initAdapter()
        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView.init(adapter)
        // The decoration draws sticky headers from the adapter, and the touch listener maps taps
        // on those headers to onStickyHeaderClick.
        val headersDecoration = StickyRecyclerHeadersDecoration(adapter)
        val touchListener =
            StickyRecyclerHeadersTouchListener(recyclerView, headersDecoration).apply {
                setOnHeaderClickListener { headerView, position, headerId ->
                    onStickyHeaderClick(headerView, position, headerId)
                }
            }
        recyclerView.addItemDecoration(headersDecoration)
        recyclerView.addOnItemTouchListener(touchListener)
        // Cached header views are rebuilt on onChanged; both list updates in this class call
        // notifyDataSetChanged, which triggers it.
        adapter.registerAdapterDataObserver(object :
            androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecoration.invalidateHeaders()
            }
        })
        loadEnterpriseList()
        observeData()

        //更新我的头像数据
        MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
            val userInfo = App.instance.getUserInfo
            //判断是否需要更新
            if (userInfo.avatar.isLocalImagePath()) {
                //需要更新
                if (!TextUtils.isEmpty(userInfo.avatar)) {
                    EnterpriseApi.getTokenByKey(registerEnterpriseModel.code)
                        .io_main()
                        .subscribeBy({ token ->
                            if (token != null) {
                                // The key is overwritten with "Bearer " plus the token before the
                                // upload starts.
                                App.instance.getUserInfo.key = "Bearer $token"
                                (userInfo.avatar ?: "").uploadAvatar {
                                    if (it != null) {
                                        // The accountAvatar observer in observeData persists
                                        // whatever value that LiveData emits.
                                        viewModel.changeAccountAvatar(
                                            registerEnterpriseModel.code,
                                            it.toLocalPath()
                                        )
                                    }
                                }
                            }
                        }, {
                            // A token failure is only logged and the avatar stays local.
                            printWoodyMsg(it)
                        })
                }

            } else {
                // Non-local avatars are only logged.
                Logger.logInfo("woody", "当前头像:${userInfo.avatar}")
            }
        }
    }

    private fun onStickyHeaderClick(headerView: android.view.View, position: Int, headerId: Long) {
        // Taps on any header other than the one at adapter position 0 do nothing.
        if (position == 0) {
            //点击账号头部
            openMainAccountInfo()
        }
    }

    private fun openMainAccountInfo() {
        MainAccountInfoActivity.startActivity(this)
    }

    //加载列表
    private fun loadEnterpriseList() {
        //加工数据
        val ownerList = ArrayList<EnterpriseLoginBean>()
        // Owned enterprises come first, then all others, each group in its original order.
        val americaList = ArrayList<EnterpriseLoginBean>()
        val chaosLest = ArrayList<EnterpriseLoginBean>()

        //个人userId
        val userId = App.instance.getUserInfo.id
        // Example: with userId 5 and beans A(owner 5), B(owner 7), C(owner null), A gets type 99
        // and B and C get type 0, giving the order A, B, C.
        beanList.forEach { bean ->
            val owner = bean.enterprise?.owner
            if (owner != null && owner == userId) {
                bean.type = 99
                ownerList.add(bean)
            } else {
                bean.type = 0
                chaosLest.add(bean)
            }
        }
        americaList.addAll(ownerList)
        americaList.addAll(chaosLest)

        //转发数据到adapter
        adapter.setData(americaList)
        adapter.notifyDataSetChanged()
        // An empty result shows the empty view with the account header; a non-empty result leaves
        // the view state unchanged.
        if (americaList.isEmpty()) {
            showEmptyView()
        }
    }

    /**
     * 点击进入企业
     */
    private fun handleEnterpriseItemClick(item: EnterpriseLoginBean) {
        // Only statuses 1, 2, -3, -2 and -1 act; a null status or any other value does nothing.
        val status = item.personnel?.status
        when (status) {
            1 -> {
                // 首次待审核
                item.personnel?.mobile?.let { registerEnterpriseModel.account = it }
                Logger.logWarn(
                    "TAG_ZWT_TEXT",
                    "registerEnterpriseModel.account:${registerEnterpriseModel.account}"
                )
                // A missing enterprise gives id 0. joinType 0 makes onActivityResult bind by
                // mobile instead of opening the create flow.
                registerEnterpriseModel.enterpriseId = item.enterprise?.id ?: 0
                registerEnterpriseModel.joinType = 0
                // onActivityResult acts only on RESULT_OK with request code 11005, reading
                // joinType to pick the next step.
                EnterpriseAgreementActivity.startActivity(this, 0)
            }
            // personnel is non-null here because status was read from it. The login uses the
            // stored key and passes the avatar separately.
            2 -> {
                //在职状态
                loginByKey(
                    item.personnel!!.userId,
                    StoragePaths.getStoredValue(),
                    item.personnel?.avatar
                )
            }
            -3 -> {
                ToastUtils.error(R.string.staff_on_wait_hint)
            }
            -2 -> {
                ToastUtils.error(R.string.invitation_extired_hint)
            }
            -1 -> {
                //离职状态
                ToastUtils.error(R.string.staff_on_dimission)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The MMKV string "ENTERPRISELIST" wins over the intent extra whenever it is non-empty.
        val serializableExtra = intent.getSerializableExtra("data")
        val entranceStr: String? =
            App.instance.mmkv.decodeString("ENTERPRISELIST")
        if (!TextUtils.isEmpty(entranceStr)) {
            enterpriseLoginEntity =
                entranceStr?.fromJson(EnterpriseLoginEntity::class.java) as EnterpriseLoginEntity
        } else {
            enterpriseLoginEntity = serializableExtra as EnterpriseLoginEntity
        }
        // Finishing returns before registerEnterpriseModel or beanList are touched.
        if (null == enterpriseLoginEntity) {
            finish()
            return
        }
        registerEnterpriseModel.enterpriseLoginEntity = enterpriseLoginEntity
        // A null enterpriseIdentitys gives an empty list, which later shows the empty view.
        beanList =
            if (enterpriseLoginEntity?.enterpriseIdentitys != null) {
                enterpriseLoginEntity?.enterpriseIdentitys as ArrayList<EnterpriseLoginBean>
            } else {
                ArrayList()
            }

        Logger.logWarn(
            "TAG_ZWT_TEXT",
            "registerEnterpriseModel.account:${registerEnterpriseModel.account}"
        )
        // The key is refreshed from the stored value on every launch.
        registerEnterpriseModel.key = StoragePaths.getStoredValue()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Two entries; bindEventListener treats enterprise_create as create and anything else as
        // join.
        val items = ArrayList<BottomMenuEntity>()
        items.add(BottomMenuEntity(R.string.company, R.string.enterprise_create))
        items.add(BottomMenuEntity(R.string.iconfont_job, R.string.enterprise_join))
        getBottomToolBar()?.setBottomMenus(items)
    }

    private fun initAdapter() {
        adapter = ChooseLoginEnterpriseAdapter(object : EnterpriseLoginListener {
            override fun clickFn(bean: EnterpriseLoginBean) {
                val popArrayList = ArrayList<BottomActionItemModel>()

                // Owner check compares the enterprise owner with the row's personnel userId,
                // unlike loadEnterpriseList, which compares with the app user id.
                if (bean.enterprise?.owner == bean.personnel?.userId) {
                    // Owner menu: a status 2 enterprise offers CANCEL_DISSOLVE, any other status
                    // offers DISSOLVE.
                    if (bean.enterprise!!.status == 2) {
                        popArrayList.add(
                            BottomActionItemModel(
                                getString(R.string.cancel_enterprise_dissolve),
                                CANCEL_DISSOLVE,
                                0
                            )
                        )
                    } else {
                        popArrayList.add(
                            BottomActionItemModel(
                                getString(R.string.enterprise_dissolve),
                                DISSOLVE,
                                1
                            )
                        )
                    }
                } else {
                    // Non-owners get one entry only when type is 0, so a type 99 bean that fails
                    // the owner check gets an empty menu.
                    if (bean.type == 0) {
                        val status = bean.personnel?.status

                        // All three titles share the OUT_ENTERPRISE code; confirmOutEnterprise
                        // picks the matching message from the same statuses.
                        val title = when (status) {
                            1 -> {
                                getString(R.string.rejected_enterprise)
                            }
                            -2 -> {
                                getString(R.string.clear_enterprise)
                            }
                            else -> {
                                getString(R.string.out_enterprise)
                            }
                        }

                        popArrayList.add(
                            BottomActionItemModel(
                                title,
                                OUT_ENTERPRISE,
                                1
                            )
                        )
                    }
                }
                showOperationMenu(bean, popArrayList)
            }
        })
        // Header data for the adapter, read from the entity filled in getIntentData.
        adapter.accountAvatar = enterpriseLoginEntity?.accountAvatar
        adapter.accountNickname = enterpriseLoginEntity?.accountNickname
    }

    /**
     * 底部菜单点击监听
     */
    override fun bindEventListener() {
        // Uses adapter, so initAdapter must already have run.
        super.bindEventListener()

        //点击企业
        adapter.setItemClickListener { _, item, _ ->
            handleEnterpriseItemClick(item)
        }

        // The choice is made by item.text; create sets joinType 1 before the agreement screen,
        // join sets 0 before the join screen.
        getBottomToolBar()?.setItemClickListener { view, item, position ->
            when (item.text) {
                R.string.enterprise_create -> {
                    registerEnterpriseModel.joinType = 1
                    //创建企业，现进入到企业服务协议
                    EnterpriseAgreementActivity.startActivity(this, 1)
                }
                else -> {
                    //加入企业
                    registerEnterpriseModel.joinType = 0
                    EnterpriseJoinActivity.startActivity(this)
                }
            }
        }
    }

    /**
     * 显示缺省效果
     */
    private fun showEmptyView() {
        // Besides the empty message, the standalone account header is shown and filled with the
        // entity's avatar and nickname, since there are no list rows to carry it.
        baseEmptyView?.state = EmptyView.Status.NO_DATA
        baseEmptyView?.setEmptyMsg(R.string.account_list_empty)
        val layout = findViewById<LinearLayout>(R.id.enterpriseHeader)
        // Every lookup is null-safe, so a layout lacking these views skips them.
        layout?.visibleOrGone(true)
        layout?.setOnClickListener {
            //点击账号头部
            openMainAccountInfo()
        }
        findViewById<ImageView>(R.id.item_avatar)?.loadAvatar(
            enterpriseLoginEntity?.accountAvatar
        )
        findViewById<TextView>(R.id.item_title)?.text = enterpriseLoginEntity?.accountNickname
        itemSubTitle?.visibleOrGone(true)
        itemSubTitle?.text = context.getString(R.string.main_account)
        itemActionName?.visibleOrGone(false)
        mainClickSelect?.visibleOrGone(true)
    }

    /**
     * Each access performs a fresh findViewById; nothing is cached.
     */
    private val ChooseLoginEnterpriseActivity.itemActionName: ImageView?
        get() = findViewById(R.id.item_action_name)

    private val ChooseLoginEnterpriseActivity.mainClickSelect: TextView?
        get() = findViewById(R.id.item_action_right)

    private val ChooseLoginEnterpriseActivity.itemSubTitle: TextView?
        get() = findViewById(R.id.item_sub_title)

    private val ChooseLoginEnterpriseActivity.baseEmptyView: EmptyView?
        get() = findViewById(R.id.baseEmptyView)


    private fun observeData() {
        // Observers are bound to this activity's lifecycle, so updates stop once it is destroyed.
        initialViewModel.loadInitialData()

        viewModel.accountAvatar.observe(this, {
            saveUserAvatar(it)
        })
        observeRegisterEnterprise()

        // Each emitted user id removes that member's rows from the list.
        viewModel.userId.observe(this, {
            removeMemberFromList(it)
        })

        viewModel.bindResult.observe(this, {
            onEnterpriseCreated(it)
        })
    }

    private fun onEnterpriseCreated(it: AddEnterpriseEntity?) {
        if (it != null) {
            // Only a non-null result starts goEnterpriseInit; on a true callback the shared model
            // is reset before going to the work home, and false or null leaves it unchanged.
            BusinessUtil.instance.goEnterpriseInit(
                it,
                3,
                true,
                object : CommonForDataCallBack<Boolean> {
                    override fun callBack(data: Boolean?) {
                        if (data == true) {
                            registerEnterpriseModel.reset();
                            BusinessUtil.instance.goWorkHome()
                        }
                    }
                })
        }
    }

    private fun removeMemberFromList(userId: Long?) {
        // A null id is ignored. Every row whose personnel userId matches is removed, duplicates
        // included, using the iterator so the list is not changed while looping.
        userId?.let { id ->
            val iterator = adapter.list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.personnel?.userId == id) {
                    iterator.remove()
                }
            }
            adapter.notifyDataSetChanged()
            // Removing the last row switches to the empty view.
            if (adapter.list.isEmpty()) {
                showEmptyView()
            }
        }
    }

    private fun observeRegisterEnterprise() {
        //监听添加数据是否成功
        viewModel.addEnterpriseResult.observe(this, {
            // Results are ignored while enterpriseLoginEntity is null; otherwise they are passed
            // on with the entity and the shared model.
            enterpriseLoginEntity?.let { data ->
                viewModel.chooseLoginEnterpriseResult(
                    it, data,
                    registerEnterpriseModel
                )
            }
        })
    }

    private fun saveUserAvatar(it: String) {
        // The whole user info object is re-encoded under "userinfo" in MMKV, not just the avatar.
        App.instance.getUserInfo.avatar = it
        App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
    }

    private fun loginByKey(userId: Long, key: String, avatar: String?) {
        // Device info from PhoneInfoUtils is attached alongside the user id and key.
        val reqObj = EnterpriseLoginByKeyParam().apply {
            this.userId = userId
            this.key = key
            this.deviceInfo = PhoneInfoUtils.handSetInfo
        }
        viewModel.loginByKey(reqObj, avatar)
    }

    private fun showCancellationDialog(bean: EnterpriseLoginBean) {
        CommonConfirmDialog(this).apply {
            setTitle(R.string.pop_title_normal)
            setData(R.string.cancelltion_tip)
            setConfirmText(R.string.confirm)
            // Only the confirm button opens CancellationActivity, passing the bean, its personnel
            // and the entity.
            sureResponse = {
                CancellationActivity.startActivity(
                    this@ChooseLoginEnterpriseActivity.context as Activity,
                    83,
                    bean,
                    bean.personnel,
                    enterpriseLoginEntity
                )
            }
        }.show()
    }

    private fun onOperationSelected(item: EnterpriseLoginBean, value: Int) {
        when (value) {
            CHANGE_PHONE -> {
                // CHANGE_PHONE only shows a toast.
                ToastUtils.success("更换手机号")
            }
            OUT_ENTERPRISE -> {
                //退出企业
                confirmOutEnterprise(item)
            }
            DISSOLVE -> {
                //申请注销
                showCancellationDialog(item)
            }
            // Cancelling a dissolution takes the same path as tapping the row, so the personnel
            // status decides what happens.
            CANCEL_DISSOLVE -> {
                handleEnterpriseItemClick(item)
            }
        }
    }

    private fun confirmOutEnterprise(item: EnterpriseLoginBean) {

        // Status 1 and -2 get their own confirmation text; every other status, null included, gets
        // the generic quit text.
        val message = when (item.personnel?.status) {
            1 -> {
                //待审核
                getString(R.string.confirm_reject_enterprise)
            }
            -2 -> {
                getString(R.string.confirm_clean_account)
            }
            else -> {

                getString(R.string.out_enterprise_tip)
            }
        }
        CommonConfirmDialog(this).apply {
            setTitle(R.string.pop_title_normal)
            setData(message)
            setConfirmText(R.string.confirm)
            // Confirming sends the member's userId with the stored key to quitEnterprise;
            // cancelling sends nothing.
            sureResponse = {
                val reqObj = ApplyCancellationEnterpriseByKeyParam().apply {
                    userId = item.personnel!!.userId
                    key = StoragePaths.getStoredValue()
                }
                viewModel.quitEnterprise(reqObj)
            }
        }.show()
    }

    private fun showOperationMenu(
        item: EnterpriseLoginBean,
        items: List<BottomActionItemModel>
    ) {
        val title = getString(R.string.operate)
        // The dialog hands back the chosen item's code, which is matched against the companion
        // constants.
        PopBottomActionDialog(this, title, items) {
            onOperationSelected(item, it)
        }.showAtBottom(window.decorView)
    }

    override fun onResume() {
        super.onResume()
        // The header title is set again on every resume.
        setHeadTitle(R.string.enterprise_account_manage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code or request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11005) {
                //创建企业
                if (registerEnterpriseModel.joinType == 1) {
                    //直接跳转至企业创建流程
                    EnterpriseCreateActivity.startActivity(this, 0)
                } else {
                    // Both nickName and mobile come from registerEnterpriseModel.account, set in
                    // handleEnterpriseItemClick from the member's mobile.
                    val reqObj = BindPersonnelByMobileParam()
                    reqObj.nickName = registerEnterpriseModel.account
                    reqObj.enterpriseId = registerEnterpriseModel.enterpriseId
                    reqObj.mobile = registerEnterpriseModel.account
                    Logger.logWarn(
                        "TAG_ZWT_TEXT",
                        "registerEnterpriseModel.account:${registerEnterpriseModel.account}"
                    )
                    reqObj.key = StoragePaths.getStoredValue()
                    //执行绑定成员操作
                    viewModel.bindPersonnelByMobile(reqObj)
                }
            }
        }
    }
}
