/*
 * Lists the enterprises the signed-in user owns or has joined, switches the session into a tapped
 * one, and offers leave, dissolve or cancel-dissolve actions per row. initView builds the adapter,
 * starts the list load and calls observeData, whose observers feed sortEnterprises and finish the
 * switch. A tapped row goes through switchEnterprise, verifyLogin and a token check, then through
 * addEnterpriseResult to enterprise init and the work home. The row action button opens a bottom
 * menu whose chosen value handleAction routes to a confirmation. Type 99 marks owned enterprises
 * and 0 joined ones; sortEnterprises sets them and the click and menu code read them.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AppRouter
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.StoragePaths
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.work.R
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.EnterpriseLoginBean
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.model.param.EnterpriseLoginByKeyParam
import com.pelnono.work.ui.adapter.ChooseLoginEnterpriseAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import app.enterprise.EnterpriseApi
import callbacks.EnterpriseLoginListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class SwitchEnterpriseActivity : Hilt_SwitchEnterpriseActivity() {

    /**
     * Shared by the list load, login by key, leaving an enterprise and the switch result; its
     * LiveData fields drive the UI through observeData and getData.
     */
    private val viewModel: EnterpriseLoginViewModel by viewModels()
    /**
     * Filled in getIntentData from stored JSON, not from the "data" extra, and handed to
     * CancellationActivity when the user confirms dissolving.
     */
    private var enterpriseLoginEntity: EnterpriseLoginEntity? = null
    /**
     * Its joinType is set to 1 before the create flow and 0 before the join flow, so those screens
     * can tell which path started them.
     */
    @Inject
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ChooseLoginEnterpriseAdapter

    /**
     * Looks up the stored login entity for the row through roomIoMain, then hands it with the
     * clicked row to verifyLogin.
     */
    private fun switchEnterprise(item: EnterpriseLoginBean) {
        roomIoMain({ BusinessUtil.getInstance().getAddEnterpriseEntity(item) }) { verifyLogin(it, item) }
    }

    /**
     * Only the confirm button opens CancellationActivity. It passes 81, the row, its personnel and
     * the stored entity.
     */
    private fun confirmCancellation(bean: EnterpriseLoginBean) {
        CommonConfirmDialog(this)
            .apply {
                setTitle(R.string.pop_title_normal)
                setData(R.string.cancelltion_tip)
                setConfirmText(R.string.confirm)
                setSureResponse {
                    CancellationActivity.startActivity(
                        this@SwitchEnterpriseActivity.context as Activity,
                        81,
                        bean,
                        bean.personnel,
                        enterpriseLoginEntity
                    )
                }
                show()
            }
    }

    /**
     * A loginRsp userId of 0 shows a dialog titled with the personnel name, or an empty title if
     * there is none, and its confirm does nothing. Otherwise the stored key is checked as a Bearer
     * token. On success the entity is posted to addEnterpriseResult, which observeData picks up.
     * The error callback is empty, so a failed check leaves the screen unchanged.
     */
    private fun verifyLogin(addEntity: AddEnterpriseEntity, item: EnterpriseLoginBean) {
        if (addEntity.loginRsp.userId == 0L) {
            CommonConfirmDialog(this)
                .apply {
                    setTitle(item.personnel?.name ?: "")
                    setData(getString(R.string.account_never_login))
                    setConfirmText(R.string.confirm)
                    setSureResponse { }
                    show()
                }
        } else {
            EnterpriseApi.verifyToken(
                "Bearer ${addEntity.loginRsp.key}"
            ).io_main().subscribeBy({
                // postValue may be called off the main thread, so posting from a GlobalScope
                // coroutine works; the observer still runs on the main thread.
                GlobalScope.launch { viewModel.addEnterpriseResult.postValue(addEntity) }
            }, { }, true)
        }
    }

    override fun bindEventListener() {
        // Only rows with isAdd set open the create flow (type 99) or the join flow (type 0). Every
        // other row, e.g. an owned enterprise with isAdd false, is switched into.
        adapter.setItemClickListener { _, item, _ ->
            if (item.isAdd && item.type == 99) {
                registerEnterpriseModel.joinType = 1
                EnterpriseAgreementActivity.startActivity(this, 0)
            } else if (item.isAdd && item.type == 0) {
                registerEnterpriseModel.joinType = 0
                EnterpriseJoinActivity.startActivity(this)
            } else {
                switchEnterprise(item)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.personal_my_other_account))
        // The list shows its own content, so the base layout's empty view is hidden from the
        // start.
        findViewById<EmptyView>(R.id.baseEmptyView)?.state = EmptyView.Status.DISMISS
        // clickFn handles a row's action button. It builds menu items from the row type and status
        // and passes them to showOperateDialog.
        adapter = ChooseLoginEnterpriseAdapter(object : EnterpriseLoginListener {
            override fun clickFn(bean: EnterpriseLoginBean) {
                val list = ArrayList<BottomActionItemModel>()
                when {
                    bean.type == 99 -> {
                        // An owned enterprise with status 2 only offers cancelling the dissolve;
                        // any other status offers dissolving.
                        if (bean.enterprise!!.status == 2) {
                            val cancelDissolve = getString(R.string.cancel_enterprise_dissolve)
                            list.add(
                                BottomActionItemModel(
                                    cancelDissolve,
                                    CANCEL_DISSOLVE,
                                    0
                                )
                            )
                        } else {
                            val dissolve = getString(R.string.enterprise_dissolve)
                            list.add(
                                BottomActionItemModel(dissolve, DISSOLVE, 1)
                            )
                        }
                    }
                    bean.type == 0 -> {
                        // The label follows personnel status: 1 gives reject, -2 gives clear,
                        // anything else gives leave. confirmOutEnterprise uses the same mapping,
                        // so the label matches the later confirmation.
                        val outResId = when (bean.personnel?.status) {
                            1 -> R.string.rejected_enterprise
                            -2 -> R.string.clear_enterprise
                            else -> R.string.out_enterprise
                        }
                        val outEnterprise = getString(outResId)
                        list.add(BottomActionItemModel(outEnterprise, OUT_ENTERPRISE, 0))
                    }
                }
                // A row whose type is neither 99 nor 0 still opens the dialog, with an empty item
                // list.
                showOperateDialog(bean, list)
            }
        })

        // The adapter shows the current user's avatar and account alongside the enterprise rows.
        adapter.accountAvatar = App.getInstance().getUserInfo.avatar
        adapter.accountNickname = App.getInstance().getUserInfo.account
        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView.init(adapter)
        // The load starts before observeData attaches observers. LiveData delivers its latest
        // value to a new observer, so a result that arrives early is not lost.
        viewModel.loadEnterpriseList()

        // The adapter also supplies the header data for the sticky section headers.
        val decoration = StickyRecyclerHeadersDecoration(adapter)
        recyclerView.addItemDecoration(decoration)
        // Sticky headers must be recomputed whenever the adapter data changes
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })

        observeData()
    }

    /**
     * Values come from the companion constants carried by the menu items. CHANGE_PHONE only shows
     * a toast.
     */
    private fun handleAction(bean: EnterpriseLoginBean, value: Int) {
        when (value) {
            CHANGE_PHONE -> {
                ToastUtils.success(R.string.change_account)
            }

            DISSOLVE -> {
                confirmCancellation(bean)
            }

            CANCEL_DISSOLVE -> {
                loginByKey(bean)
            }

            OUT_ENTERPRISE -> {
                confirmOutEnterprise(bean)
            }
        }
    }

    private fun observeData() {
        viewModel.addEnterpriseResult.observe(this) {
            if (null != it) {
                // Closes every activity and opens the home of the enterprise switched to, only
                // when the enterprise initialization reports success. On false the user stays on
                // this screen.
                BusinessUtil.getInstance()
                    .goEnterpriseInit(it, 1, false, object : CommonForDataCallBack<Boolean> {
                        override fun callBack(data: Boolean?) {
                            if (data == true) {
                                BusinessUtil.getInstance().goWorkHome()
                            }
                        }
                    })
            }
        }

        // Each new list replaces the adapter contents through sortEnterprises.
        viewModel.enterpriseLoginList.observe(this) { sortEnterprises(it) }
    }

    /**
     * Owned enterprises come first, then joined ones whose personnel status is 2; all other joined
     * rows are dropped. Example: [joined status 1, owned, joined status 2] becomes [owned, joined
     * status 2]. The input beans are changed in place because their type is set.
     */
    private fun sortEnterprises(enterpriseEntities: ArrayList<EnterpriseLoginBean>) {
        val list = ArrayList<EnterpriseLoginBean>()

        val enterprises1 = ArrayList<EnterpriseLoginBean>()
        val enterprises2 = ArrayList<EnterpriseLoginBean>()
        val userId = App.getInstance().getUserInfo.id

        enterpriseEntities.forEach { bean ->
            if (bean.enterprise?.owner == userId) {
                bean.type = 99
                enterprises1.add(bean)
            } else {
                bean.type = 0
                if (bean.personnel?.status == 2) {
                    enterprises2.add(bean)
                }
            }
        }
        list.addAll(enterprises1)
        list.addAll(enterprises2)
        adapter.setData(list)
        // A full refresh fires onChanged, which makes the decoration recompute its sticky headers.
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds a login-by-key request from the row's personnel userId, the stored key and device
     * info; the call throws if personnel is null.
     */
    private fun loginByKey(item: EnterpriseLoginBean) {
        val param = EnterpriseLoginByKeyParam()
        param.userId = item.personnel!!.userId
        param.key = StoragePaths.getStoredValue()
        param.deviceInfo = PhoneInfoUtils.getHandSetInfo()
        //设置登录后的头像
        viewModel.loginByKey(param, item.personnel?.avatar)
    }

    /**
     * Uses the same status mapping as the menu label, and leaves the enterprise only when the user
     * confirms.
     */
    private fun confirmOutEnterprise(bean: EnterpriseLoginBean) {
        val message = when (bean.personnel?.status) {
            1 -> getString(R.string.confirm_reject_enterprise)
            -2 -> getString(R.string.confirm_clean_account)
            else -> getString(R.string.out_enterprise_tip)
        }
        CommonConfirmDialog(this)
            .apply {
                setTitle(R.string.pop_title_normal)
                setData(message)
                setConfirmText(R.string.confirm)
                setSureResponse { viewModel.outEnterprise(bean) }
                show()
            }
    }

    /**
     * Both entries, create and join, ignore which item was tapped. Either one asks for
     * confirmation and then logs out so a new account can be used.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>()
        list.add(BottomMenuEntity(R.string.company, R.string.enterprise_create))
        list.add(BottomMenuEntity(R.string.iconfont_job, R.string.enterprise_join))

        bottomToolBar?.setBottomMenus(list)
        bottomToolBar?.setItemClickListener { _, _, _ ->
            CommonConfirmDialog(context)
                .apply {
                    setTitle(R.string.pop_title_normal)
                    setData(getString(R.string.switch_new_account_hint))
                    setConfirmText(R.string.confirm, true)
                    setSureResponse { logout() }
                    show()

                }
        }
    }

    /**
     * The order matters: it ends the account session, clears cached user info, finishes every
     * activity and only then opens login, so no old screen stays behind.
     */
    private fun logout() {
        App.getInstance().exitAccount()
        App.getInstance().getUserInfo.clean()
        AppManager.instance().finishAll()
        AppRouter.openLogin()
    }

    override fun getData() {
        // When userId is the signed-in user's own id, the user logs out. Any other id removes each
        // row whose personnel has that id. Removing through the iterator avoids
        // ConcurrentModificationException while looping.
        viewModel.userId.observe(this) {
            it?.let { userId ->
                if (userId == App.getInstance().getUserInfo.id) { //退出了账号
                    logout()
                } else {
                    val iterator = adapter.list.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.personnel?.userId == userId) {
                            iterator.remove()
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun showOperateDialog(bean: EnterpriseLoginBean, items: List<BottomActionItemModel>) {
        val title = getString(R.string.operate)
        // The handler captures the row, so the menu value alone is enough to act on the right
        // enterprise.
        val handler: (Int) -> Unit = { value -> handleAction(bean, value) }
        PopBottomActionDialog(this, title, items, handler)
            .showAtBottom(window.decorView)
    }


    override fun getIntentData() {
        super.getIntentData()
        // The cast fails if the stored string is missing, because a null result cannot be cast to
        // the non-null type.
        enterpriseLoginEntity =
            App.getInstance().mmkv.decodeString("ENTERPRISELIST")
                ?.fromJson(EnterpriseLoginEntity::class.java) as EnterpriseLoginEntity
    }

    override fun showToolbar(): Boolean = true

    /**
     * This layout supplies the baseRecyclerView and baseEmptyView looked up in initView.
     */
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun showBottomToolBar(): Boolean = false

    /**
     * Action codes carried by the bottom menu items and switched on in handleAction.
     */
    companion object {
        const val CHANGE_PHONE = 1
        const val DISSOLVE = 2
        const val CANCEL_DISSOLVE = 3
        const val OUT_ENTERPRISE = 4
        /**
         * Callers pass the entity as the "data" extra. This screen reads the entity from MMKV
         * instead.
         */
        fun startActivity(context: Activity, enterpriseLoginEntity: EnterpriseLoginEntity) {
            val intent = Intent(context, SwitchEnterpriseActivity::class.java)
            intent.putExtra("data", enterpriseLoginEntity)
            context.startActivity(intent)
        }
    }
}
