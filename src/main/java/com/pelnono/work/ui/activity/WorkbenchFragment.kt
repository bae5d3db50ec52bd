/*
 * Runs the workbench screen: it shows the enterprise's apps grouped by type, opens the screen or
 * mini program behind each tapped app, offers a per-app action sheet, and lets the user drag apps
 * into a new order. App data flows from miniProgramViewModel.loadApps() through the appList
 * LiveData into updateAppList, which builds the header-and-body list the adapter draws. Taps go to
 * handleAppClick, which opens native screens, injected entry points, or uni-app mini programs. A
 * mini program launches in three steps: launchUniMiniApp, then requestMiniAppUrl, then
 * launchUniMiniAppInternal. onResume must run refreshEnterpriseInfo first, because it assigns
 * enterpriseTable and workBenchActionClickHelper, which later taps read.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.belong.BelongPicker
import app.callback.CommunityOpenCallback
import app.callback.ContextCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.audit.model.entity.MiniAppMessageEntity
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.utils.VibratorUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.ViewModelDelegate
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_zalratec.utils.ZalraTecUtils
import com.pelnono.componet_uniapp.util.MiniAppUtils
import com.pelnono.componet_uniapp.util.WorkBenchUtils
import com.pelnono.device.activity.ChargePileListActivity
import com.pelnono.device.activity.DeviceStatusListActivity
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.imbase.extensions.MsgSendHelper.addToSendQueue as sendChatMsg
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity
import com.pelnono.imbase.internal_line.utils.InternalLineUtils
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.widget.NameCardShare
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.imdb.model.MUTI_TYPE
import com.pelnono.monitor.activity.TracePeoplePageListActivity
import com.pelnono.template.config.TemplateConfig
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.NameCardAuthModel
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.user.utils.PropertyPermissionUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.MiniProgramViewModel
import com.pelnono.user.viewmodel.PermissionViewModel
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityWorkbenchBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.ui.ExternalListActivity
import com.pelnono.work.zenrezo.ui.ZenreZoHomeActivity
import com.pelnono.work.zenrezo.utils.InitWorkZenreZoFolderUtils
import com.pelnono.work.helper.WorkBenchActionHandler as WorkBenchActionClickHelper
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.MiniAppEnterpriseTypeModel
import com.pelnono.work.ui.adapter.MinAppAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.WorkbenchViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.RefreshEvent
import io.dcloud.feature.sdk.DCUniMPSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.chat.util.AppId
import app.chat.util.WorkActionType
import java.util.Collections
import javax.inject.Inject

/**
 * @Des 工作台
 */
@AndroidEntryPoint
class WorkbenchFragment : Hilt_WorkbenchFragment<ActivityWorkbenchBinding>(), ItemTouchHelperListener {

    /**
     * Card passed by the host under "extra_data_model", read in onAttach and getIntentData; its
     * userId and id become the card and referrer ids of each message sent in onActivityResult,
     * defaulting to 0 when absent.
     */
    private var nameCardModel: NameCardModel? = null

    /**
     * Share sheet created in onAttach only when a card was passed, and dismissed once contacts
     * come back in onActivityResult.
     */
    private var nameCardShare: NameCardShare? = null

    /**
     * Its enterpriseInfo is updated with the current enterprise table on every resume.
     */
    @Inject
    lateinit var addEnterpriseEntity: AddEnterpriseEntity
    /**
     * Assigned only in refreshEnterpriseInfo; the net disk, personal card and property branches
     * read it, so they throw if no enterprise table existed at resume time.
     */
    lateinit var enterpriseTable: EnterpriseTable

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use; it
     * supplies the loading state, the mini program path lookup and the quit-enterprise state.
     */
    val workbenchViewModel by lazy {
        ViewModelProvider(this)[WorkbenchViewModel::class.java]
    }

    /**
     * Its permissionList is observed in initView and handed to onInternalLineChanged.
     */
    private val permissionViewModel: PermissionViewModel by ViewModelDelegate(PermissionViewModel::class.java)

    private val miniProgramViewModel: MiniProgramViewModel by ViewModelDelegate(MiniProgramViewModel::class.java)

    private val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by ViewModelDelegate(
        MediaFileDownloadViewModel::class.java
    )

    /**
     * Rebuilt on each resume with the current enterprise table; it runs the code chosen in the
     * action sheet, so it must be assigned before showMoreActions results arrive.
     */
    lateinit var workBenchActionClickHelper: WorkBenchActionClickHelper


    /**
     * -1 means nothing pending; 1001 is set when internal communication opens, so that permission
     * results are forwarded; 601 is set after the property models download. Every app tap resets
     * it to -1.
     */
    private var pendingActionType: Int = -1

    /**
     * Holds the flattened header/body list built by updateAppList; its isSortFn flag switches the
     * grid into sort mode, where taps are ignored.
     */
    private val minAppAdapter = MinAppAdapter()

    /**
     * Created in attachTouchHelper during initView; onDrag depends on it, so drags can only start
     * after the view is set up.
     */
    private lateinit var touchHelper: ItemTouchHelper

    @Inject
    lateinit var iOwnerZalraTec: ContextCallback

    @Inject
    lateinit var deviceMainHome: BelongPicker

    @Inject
    lateinit var audioMainHome: IAudioHomePage

    /**
     * Opens community screens, where the int picks the mode: 0 for PROPERTY_MANAGEMENT_PERSONNEL,
     * 1000 for WORK_MEMBER_DK, 3 for PROPERTY_MANAGEMENT_MONITOR and -100 for
     * ENTERPRISE_WORK_ORDER.
     */
    @Inject
    lateinit var iPropertyHome: CommunityOpenCallback

    override fun shouldResetCommonHomeTabFragment() = true

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Subscribes this fragment so that event(RefreshEvent) below receives posts on the main
        // thread.
        EventBus.getDefault().register(this)
    }

    override fun showToolbar() = true

    override fun getLayoutId() = R.layout.activity_workbench

    override fun showSecondToolbar() = false

    /**
     * The adapter is bound before observers are attached, so the first app list has a target.
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.rvMinApps.adapter = minAppAdapter
        workbenchViewModel.loadingState().observe(viewLifecycleOwner) { toggleLoading(it) }
        permissionViewModel.permissionList.observe(viewLifecycleOwner) { onInternalLineChanged(it) }

        //工作台权限
        setupToolbarRightList()
        attachTouchHelper()
    }

    /**
     * A null or empty list shows the NO_DATA empty state and clears the grid. Otherwise the list
     * is sorted by appTypeId and a HEADER row is inserted at each change of type. Example: types
     * [2,1,2] sort to [1,2,2] and become [H1, A, H2, B, C]. Items with a null appTypeId are
     * dropped, because the let block skips them.
     */
    private fun updateAppList(list: ArrayList<ApplicationInfo>?) {
        if (list.isNullOrEmpty()) {
            val emptyView = findView<EmptyView>(R.id.baseEmptyView)
            emptyView?.setState(EmptyView.Status.NO_DATA)
            minAppAdapter.clear()
            minAppAdapter.notifyDataSetChanged()
        } else {
            val emptyView = findView<EmptyView>(R.id.baseEmptyView)
            emptyView?.setState(EmptyView.Status.DISMISS)
            //非盟主不显示组织管理
            if (!BusinessUtil.instance.isOwner()) {
                // This removes entries from the list the LiveData delivered, not from a copy.
                list.removeIf { isOrganizationManagement(it) }
            }
            //数据排序
            val finalList = arrayListOf<ApplicationInfo>()

            // Type of the last header added; -1 means no header yet, so the first item always gets
            // one.
            var compare = -1

            if (list.size>1){
                // sortWith is stable, so apps of the same type keep their server order.
                list.sortWith { o1, o2 -> compareValues(o1.appTypeId, o2.appTypeId) }
            }

            list.forEach { it ->
                it.appTypeId?.let {type->
                    if (compare == -1 || compare!=type.toInt()){
                        val headInfo = ApplicationInfo()
                        headInfo.mutiType = MUTI_TYPE.HEADER
                        headInfo.appTypeId = type
                        headInfo.appTypeName = it.appTypeName
                        finalList.add(headInfo)
                        compare = type.toInt()
                    }
                    // Marks the app as a BODY row, as opposed to the HEADER rows built above.
                    it.mutiType = MUTI_TYPE.BODY
                    finalList.add(it)

                }
            }

            minAppAdapter.setData(finalList)
        }
    }

    private fun isOrganizationManagement(it: ApplicationInfo) =
        it.appId == AppId.ORGANIZATIONAL_MANAGEMENT.appId()

    /**
     * When the uni-app SDK is not yet initialized, the launch waits in the initSdk callback. If
     * the fragment has no activity, nothing happens.
     */
    private fun launchUniMiniApp(uniMiniInfo: ApplicationInfo) {
        if (!DCUniMPSDK.getInstance().isInitialize) {
            activity?.let {
                MiniAppUtils.instance.initSdk(it) {
                    startMiniApp(uniMiniInfo)
                }
            }
        } else {
            startMiniApp(uniMiniInfo)
        }
    }

    /**
     * Shows the loading dialog, asks InitWorkZenreZoFolderUtils to set up the company folder, then
     * installs the callbacks. Both callbacks dismiss the dialog. On success, ZenreZoHomeActivity
     * opens with the utility's zoneResModel and 1. Depends on enterpriseTable having been assigned
     * in onResume.
     */
    private fun openNetDisk() {
        loadingDialog?.setMessageText(getString(R.string.data_loading_tip))
        showDialog()
        InitWorkZenreZoFolderUtils.getInstance().initCompany(enterpriseTable)
        InitWorkZenreZoFolderUtils.getInstance().onFailure = {
            Logger.logWarn("sgl", "net request error")
            dismissDialog()
        }
        InitWorkZenreZoFolderUtils.getInstance().onSuccess = {
            dismissDialog()
            Logger.logWarn("sgl", "进入到机构")
            context?.let {
                ZenreZoHomeActivity.startActivity(
                    it, InitWorkZenreZoFolderUtils.getInstance().zoneResModel, 1
                )
            }
        }
    }


    /**
     * Clears the account, closes every activity, then opens login, so no workbench screen remains
     * behind the login page.
     */
    private fun logoutAccount() {
        App.instance.exitAccount()
        AppManager.instance().finishAll()
        AppRouter.openLogin()
    }

    /**
     * The path returned by the server decides the app type via getAppType, and both are passed on
     * to launchUniMiniAppInternal. If the fragment has detached by the time the reply arrives, the
     * launch is dropped.
     */
    private fun startMiniApp(uniMiniInfo: ApplicationInfo) {
        requestMiniAppUrl(uniMiniInfo) { path ->
            activity?.let { context ->
                launchUniMiniAppInternal(
                    context, WorkBenchUtils.instance.getAppType(path), path
                )
            }
        }
    }

    /**
     * Null url, appId or version fields are sent as empty strings. With no activity, loadMiniApp
     * is never called and onResponse never fires.
     */
    private fun requestMiniAppUrl(uniMiniInfo: ApplicationInfo, onResponse: (String) -> Unit) {
        activity?.let { context ->
            workbenchViewModel.loadMiniApp(
                context,
                uniMiniInfo.url ?: "",
                uniMiniInfo.appId ?: "",
                uniMiniInfo.version ?: ""
            ) { path ->
                onResponse(path)
            }
        }
    }


    /**
     * The first entry (settings icon) opens app management and the second opens add application.
     * initToolbar tells them apart by comparing topTX with these same strings.
     */
    private fun buildHeadEntities() = arrayListOf(
        HeadEntity(getString(R.string.iconfont_settings)), HeadEntity(
            getString(R.string.iconfont_add_application), getString(R.string.add_application)
        )
    )

    /**
     * Sends the user info right away, or after the SDK initializes. Exceptions are only logged.
     * The finally block registers the event callback even when sending failed or is still waiting
     * on init.
     */
    private fun launchUniMiniAppInternal(context: Activity, type: Int, url: String?) {
        Logger.logWarn("sgl", "type=========$type")
        try {
            if (DCUniMPSDK.getInstance().isInitialize) {
                sendUniMPInfo(context, type, url)
            } else {
                MiniAppUtils.instance.initSdk(context) {
                    sendUniMPInfo(context, type, url)
                }
            }
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        } finally {
            setUniMPEventCallback(context, type)
        }
    }


    /**
     * Opens the generic template detail page through ARouter, configured with id
     * WORK_ADD_APPLICATION.
     */
    private fun openAddApplication() {
        val config =
            TemplateConfig.CREATOR.build().setId("WORK_ADD_APPLICATION")
                .setTitle(getString(R.string.add_application)).get()
        ARouter.getInstance()
            .build("/template/common/detail/activity")
            .withParcelable("config", config).navigation(context)
    }

    /**
     * Collects adapter rows whose non-empty appId appears in manageableAppIds, then puts a
     * synthetic workbench entry (appTypeId 20000000, APPLICATION id) first. The filtered list is a
     * new list, so adding to it leaves the adapter untouched. `entities` and `addEntities` are the
     * same object, so the activity receives the workbench entry too.
     */
    private fun openAppManage() {
        val entities =
            minAppAdapter.list.filter {
                it.appId.isNotEmpty() && WorkBenchUtils.instance.manageableAppIds().contains(it.appId)
            }
        val addEntities = entities as ArrayList<ApplicationInfo>
        val workbenchEntity = ApplicationInfo().apply {
            appTypeId = 20000000
            name = getString(R.string.workbench)
            appTypeName = getString(R.string.workbench)
            appId = AppId.APPLICATION.appId()
        }
        addEntities.add(0, workbenchEntity)
        WorkBenchAppManageActivity.startActivity(requireContext(), entities)
    }



    /**
     * Fired by quitEnterpriseState. The Boolean is not read: any emission shows a toast naming the
     * current enterprise, if known, and then logs out.
     */
    private fun onEnterpriseQuit(b: Boolean?) {
        BusinessUtil.instance.enterpriseTable?.enterprise?.let {
            ToastUtils.success(getString(R.string.account_quit_enterprise, it.name))
        }
        logoutAccount()
    }

    /**
     * TouchHelperCallback(this) routes drag moves to onItemMove below.
     */
    private fun attachTouchHelper() {
        touchHelper = ItemTouchHelper(TouchHelperCallback(this)).also {
            it.attachToRecyclerView(b.rvMinApps)
        }
    }

    /**
     * Only true shows the dialog; false or null dismisses it.
     */
    private fun toggleLoading(it: Boolean?) {
        if (it==true){
            showDialog()
        }else{
            dismissDialog()
        }

    }

    /**
     * Permission lists are forwarded to InternalLineUtils, together with the boss flag, only while
     * the last tap was internal communication (1001).
     */
    private fun onInternalLineChanged(it: java.util.ArrayList<*>) {
        if (pendingActionType == 1001) {
            InternalLineUtils.instance.setPermissions(it)
            InternalLineUtils.instance.setEnterpriseBoss(BusinessUtil.instance.isEnterpriseBoss())
        }
    }

    /**
     * Needs workBenchActionClickHelper, which is assigned in onResume.
     */
    private fun handleActionClick(actionType: Int, applicationInfo: ApplicationInfo) {
        context?.let {
            workBenchActionClickHelper.handleAction(it, actionType, applicationInfo)
        }
    }

    private fun logAppInfo(applicationInfo: ApplicationInfo) {
        MsgLogUtils.instance().logApplication(applicationInfo)
    }

    /**
     * An enterprise boss sees the right-hand toolbar icons at once; other users see them only if
     * the async manage-permission check returns true.
     */
    private fun setupToolbarRightList() {
        if (BusinessUtil.instance.isEnterpriseBoss()) {
            toolbar?.setHeadRightListVisible(true)
        } else {
            miniProgramViewModel.checkManagePermission {
                toolbar?.setHeadRightListVisible(it)
            }
        }
    }

    /**
     * 显示弹窗选择
     *
     * @param uniMiniInfo 迷你信息
     */
    private fun showMoreActions(uniMiniInfo: ApplicationInfo) {
        // Nothing is shown when appId is empty. Sheet order: MOVE_MSG_LIST, then this app's own
        // action types in enum order, then APPLY_MANAGE when allowed, then DELETE_APPLY last.
        activity?.let { act ->
            Logger.logWarn("sgl", "----------更多操作")
            if (TextUtils.isEmpty(uniMiniInfo.appId)) return@let
            val actionItems = ArrayList<BottomActionItemModel>()
            // Any app may be kept in the message list.
            actionItems.add(
                BottomActionItemModel(
                    WorkActionType.MOVE_MSG_LIST.label,
                    WorkActionType.MOVE_MSG_LIST.code(),
                    WorkActionType.MOVE_MSG_LIST.iconRes()
                )
            )
            // lastOrNull takes the last enum entry whose appId matches, so if two entries share an
            // id, the later one decides the actions.
            val appId = AppId.values().lastOrNull { it.appId() == uniMiniInfo.appId }
            appId?.let {
                val actionTypes = it.actionTypes()
                actionTypes?.let {
                    for (type in actionTypes) {
                        val workActionType = WorkActionType.values().lastOrNull { it.code() == type }
                        workActionType?.let {
                            // return@let skips only this action type; the loop goes on with the
                            // next one.
                            if (it.bossOnly() && !BusinessUtil.instance.isEnterpriseBoss()) {
                                return@let
                            }
                            actionItems.add(BottomActionItemModel(it.label, it.code(), it.iconRes()))
                        }
                    }
                }
            }
            // Apply manage opens the management pages of the mini apps of types 1 and 2, for the boss.
            if (WorkBenchUtils.instance.getAppType(uniMiniInfo.appId) in 1..2 && BusinessUtil.instance.isEnterpriseBoss()) {
                actionItems.add(
                    BottomActionItemModel(
                        WorkActionType.APPLY_MANAGE.label,
                        WorkActionType.APPLY_MANAGE.code(),
                        WorkActionType.APPLY_MANAGE.iconRes()
                    )
                )
            }
            actionItems.add(
                BottomActionItemModel(
                    WorkActionType.DELETE_APPLY.label,
                    WorkActionType.DELETE_APPLY.code(),
                    WorkActionType.DELETE_APPLY.iconRes()
                )
            )
            // The sheet is titled with the app name; the chosen code goes to handleActionClick
            // along with this app.
            PopBottomActionDialog(act, uniMiniInfo.name, actionItems) { type ->
                handleActionClick(type, uniMiniInfo)
            }.showAtBottom(act.window.decorView)
        }
    }

    /**
     * unimp事件回调
     *          1、人脸识别
     *          3、地图位置监听
     *          4、选择位置
     *          5、获取当前用户的企业角色
     * @param context 上下文
     * @param type    类型
     */
    private fun setUniMPEventCallback(context: Activity, type: Int) {
        // Only type 1 installs a callback; other types leave any earlier callback in place. The
        // SDK payload is turned into MiniAppMessageEntity by a Gson round trip, and negative
        // actions are ignored.
        if (type == 1) {
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack { _, any, _ ->
                val gson = Gson()
                val res = gson.fromJson(gson.toJson(any), MiniAppMessageEntity::class.java)
                if (res.action < 0) return@setOnUniMPEventCallBack
                when (res.action) {
                    1 -> {
                        // Action 1 first downloads the face model, then opens
                        // FaceRecognitionActivity with the received message.
                        mediaFileDownLoadViewModel.downloadModels(context,
                            App.instance.getString(R.string.face_module),
                            arrayListOf(ModelManager.face_module)
                        ) {
                            FaceRecognitionActivity.startActivity(context, res)
                        }

                    }

                    2 -> {
                        WorkBenchUtils.instance.openEnterpriseInfo(context)
                    }

                    3 -> {
                        val mapListener = WorkBenchUtils.instance.mapListener()
                        mapListener?.showLocation()
                    }

                    4 -> {
                        WorkBenchUtils.instance.selectMapLocation(context)
                    }

                    5 -> {
                        // With no enterprise table, action 5 sends no reply. Otherwise it answers
                        // on the "msg" event with action 5 and the staff role as JSON under
                        // "param".
                        val enterpriseTable = BusinessUtil.instance.enterpriseTable ?: return@setOnUniMPEventCallBack
                        val enterRoot = BusinessUtil.instance.getStaffRole(App.instance.getGetUserInfo().id,enterpriseTable)
                        try {
                            val obj = JSONObject().apply {
                                put("action", 5)
                                put("desc", "获取当前用户的企业角色")
                                put("param", MiniAppEnterpriseTypeModel().apply {
                                    role = enterRoot
                                }.toJson())
                            }
                            DCUniMPSDK.getInstance().sendUniMPEvent(
                                "msg",
                                obj
                            )
                        } catch (e: Exception) {
                            Logger.logWtf(e.message)
                        }
                    }

                    else -> {
                        Logger.logWtf("default")
                    }
                }
            }
        }
    }



    /**
     * Runs on every resume. With no enterprise table, all earlier assignments stay as they were.
     * Otherwise it updates the entity, resets WorkBenchUtils and builds a new action helper.
     */
    private fun refreshEnterpriseInfo() {
        val entTable = BusinessUtil.instance.enterpriseTable
        entTable?.let {
            enterpriseTable = it
            addEnterpriseEntity.enterpriseInfo.upadate(it)
            WorkBenchUtils.instance.reset()
            workBenchActionClickHelper = WorkBenchActionClickHelper(it, miniProgramViewModel)
        }
    }

    /**
     * 发送unimp信息
     *
     * @param context 上下文
     * @param type    类型
     * @param url     url
     */
    private fun sendUniMPInfo(context: Activity, type: Int, url: String?) {
        // Returns silently without an enterprise table. The key loses its "Bearer " prefix, so
        // "Bearer abc" is sent as "abc". The user ids are sent as strings, together with the
        // language and the enterprise abbr, logo and name.
        val enterpriseTable = BusinessUtil.instance.enterpriseTable ?: return
        val key = App.instance.getGetUserInfo().key.replace("Bearer ", "")
        val enterpriseInfo = enterpriseTable.enterprise
        val param = JSONObject().apply {
            put("key", key)
            put("userId", App.instance.getGetUserInfo().id.toString())
            put("Id", App.instance.getGetUserInfo().enterpriseId.toString())
            put("avatar", App.instance.getGetUserInfo().avatar)
            put("nickname", App.instance.getGetUserInfo().nickName)
            put("Language", App.instance.language)
            put("Abbr", enterpriseInfo.abbr)
            put("Logo", enterpriseInfo.logo)
            put("Name", enterpriseInfo.name)

        }
        WorkBenchUtils.instance.startMiniApp(context, type, url, param)

    }

    /**
     * app点击
     *
     * @param uniMiniInfo 迷你信息
     */
    private fun handleAppClick(uniMiniInfo: ApplicationInfo) {
        // Mini programs are launched before appId matching. Any other id with no branch shows the
        // new-feature warning toast.
        pendingActionType = -1
        if (uniMiniInfo.mini) {
            launchUniMiniApp(uniMiniInfo)
            return
        }
        when (uniMiniInfo.appId) {
            AppId.BUSSNISS_CARD.appId() ->{
                ContainerActivity.startContainerActivity(requireContext(),EnterpriseDepartmentFragment::class.java.canonicalName)
            }
            AppId.WORK_SOCIAL_ZALRATEC.appId() -> iOwnerZalraTec.execute(requireContext())
            /**内部沟通*/
            AppId.WORK_INNER.appId() -> {
                // Set before the request, so the permission list it produces is forwarded by
                // onInternalLineChanged.
                pendingActionType = 1001
                permissionViewModel.requestPermission(1001)
                context?.let {
                    InternalLineListActivity.startActivity(it)
                }
            }
            //智能设备入口
            AppId.SMART_DEVICE_WORK.appId() -> context?.let {
                deviceMainHome.showBelongPicker(
                    it,
                    App.instance.getGetUserInfo().id.toString(),
                    App.instance.getGetUserInfo().nickName,2
                )
            }

            /*组织管理*/
            AppId.ORGANIZATIONAL_MANAGEMENT.appId() -> {
                activity?.let {
                    EnterpriseManageActivity.startActivity(
                        it, 60
                    )
                }
            }

            AppId.WORK_PERSONAL_CARD.appId() -> {
                activity?.let {
                    if (it is BaseActivity) {
                        val model = NameCardAuthModel()
                        val user = App.instance.getGetUserInfo()
                        // Runs only when the host is a BaseActivity. Once the user loads, the auth
                        // model is filled with the enterprise name, token, user and hgNumber, and
                        // auth starts with request code 106.
                        UserCheckUtils.instance.loadUserOrDefault(user.id) { userModel ->
                            userModel.enterpriseName = enterpriseTable.enterprise.name
                            model.apply {
                                enterName = enterpriseTable.enterprise.name
                                token = this@WorkbenchFragment.getToken()
                                this.user = userModel
                                hgNumber = user.hgNumber
                            }

                            BindAuthUtils.instance.startAuth(
                                it,
                                106,
                                model
                            )
                        }

                    }
                }
            }

            AppId.EXTERNAL_CONTACTS.appId() -> {
                context?.let {
                    ExternalListActivity.startActivity(it)
                }
            }
            /*网盘入口*/
            AppId.WORK_NET_DISK.appId() -> {
                openNetDisk()
            }

            AppId.PROPERTY_MANAGEMENT_PERSONNEL.appId(), AppId.WORK_MEMBER_DK.appId() -> {
                context?.let {
                    // Face, OCR and audit models are all downloaded before the community screen
                    // opens; pendingActionType becomes 601 only after the download.
                    mediaFileDownLoadViewModel.downloadModels(
                        it,
                        App.instance.getString(R.string.face_module),
                        arrayListOf(
                            ModelManager.face_module, ModelManager.ocr_module, ModelManager.audit_module
                        )
                    ) {
                        pendingActionType = 601
                        PropertyPermissionUtils.instance.setEnterpriseBoss(BusinessUtil.instance.isEnterpriseBoss())
                        ZalraTecUtils.instance.setEnterpriseId(enterpriseTable.id)
                        //只有根据type区分是否打卡，其他均和物管一样
                        val type =
                            if (uniMiniInfo.appId == AppId.WORK_MEMBER_DK.appId()) 1000 else 0
                        iPropertyHome.openCommunity(it, type, uniMiniInfo.name)
                    }
                }

            }

            /*物业-远程监控*/
            AppId.PROPERTY_MANAGEMENT_MONITOR.appId() -> {
                activity?.let {
                    iPropertyHome.openCommunity(
                        it,
                        3,
                        uniMiniInfo.name
                    )}
            }

            /*企业工单*/
            AppId.ENTERPRISE_WORK_ORDER.appId() -> {
                activity?.let {
                    // The work order opens only after the audit model is downloaded, in mode -100.
                    mediaFileDownLoadViewModel.downloadModels(
                        it,
                        App.instance.getString(R.string.face_module),
                        arrayListOf(ModelManager.audit_module)
                    ) {
                        iPropertyHome.openCommunity(
                            it,
                            -100,
                            uniMiniInfo.name
                        )
                    }
                }
            }

            /*音库*/
            AppId.LIBRARY_AUDIO_HGWORK.appId() -> {
                audioMainHome.goToAudioHomeAct(requireActivity(), uniMiniInfo.name)
            }

            /*充电桩*/
            AppId.CHARGE_PILE_WORK.appId() -> {
                ChargePileListActivity.startActivity(requireActivity(),uniMiniInfo.name )
            }

            AppId.DEVICE_STATUS.appId() -> {
                DeviceStatusListActivity.startActivity(requireContext())
            }

            AppId.TRACK_PERSONNEL_LIST.appId() -> {
                TracePeoplePageListActivity.startActivity(requireContext(),uniMiniInfo.name, null)
            }


            else -> {
                if (uniMiniInfo.mini) {
                    launchUniMiniApp(uniMiniInfo)
                } else {
                    ToastUtils.warn(getString(R.string.new_func_bench_app_format_text))
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        observeAppList()

        minAppAdapter.setOnChildViewClickListener { v, t, p ->
            if (minAppAdapter.isSortFn) return@setOnChildViewClickListener
            handleAppClick(t)
        }
        minAppAdapter.onClickAction = {
            showMoreActions(it)
        }
        // A drag handle press starts the ItemTouchHelper drag on that holder and vibrates.
        minAppAdapter.onDrag = {
            touchHelper.startDrag(it)
            activity?.let { it1 ->
                VibratorUtils.instance().vibrate(it1)
            }
        }
        miniProgramViewModel.appInfo().observe(viewLifecycleOwner) {
            onAppInfoChanged(it)
        }

    }

    private fun onAppInfoChanged(it: ApplicationInfo) {
        logAppInfo(it)
    }

    private fun observeAppList() {
        miniProgramViewModel.appList().observe(viewLifecycleOwner) {list->
            updateAppList(list)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun event(event: RefreshEvent) {
        Logger.logWtf(event.toJson())
        miniProgramViewModel.loadApps()
    }

    /**
     * Reads the chatId and chatType extras set by openMiniApp; -1 means no mini program was
     * requested. Example: openMiniApp(ctx, 2, url) launches type 2 with url, then finishes the
     * host activity.
     */
    override fun getIntentData() {
        super.getIntentData()
        val type = activity?.intent?.getIntExtra("chatId", -1)
        val str = activity?.intent?.getStringExtra("chatType")
        if (type == null || type != -1) {
            activity?.let { act ->
                type?.let {
                    launchUniMiniAppInternal(
                        act, it, str
                    )
                    act.finish()
                }
            }

        }

        nameCardModel = activity?.intent?.getParcelableExtra("extra_data_model")

    }

    override fun initData() {
        super.initData()
        miniProgramViewModel.loadApps()
        // Every emission of the quit state logs the user out through onEnterpriseQuit.
        workbenchViewModel.quitEnterpriseState().observe(viewLifecycleOwner) { this.onEnterpriseQuit(it) }
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        secondToolBar?.setItemClickListener { _, _, _ ->
            if (minAppAdapter.isSortFn) {
                Log.d("zwt", "submitSortFn()")
            }
            // Each tap flips sort mode and redraws every row, so all cells switch style together.
            minAppAdapter.isSortFn = !minAppAdapter.isSortFn
            minAppAdapter.notifyDataSetChanged()
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setRightList(buildHeadEntities())
        toolbar?.setItemClickListener { _, p1, _ ->
            when (p1.topTX) {
                getString(R.string.iconfont_settings) -> {
                    openAppManage()
                }

                getString(R.string.iconfont_add_application) -> {
                    openAddApplication()
                }
            }
        }
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.workbench)
    }

    /**
     * Refreshing here ensures the enterprise fields and action helper are current before the user
     * can tap an app.
     */
    override fun onResume() {
        super.onResume()
        refreshEnterpriseInfo()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with RESULT_OK is handled, and data must then be non-null. Each
        // contact gets a name-card message (type 502) timed one tick after the previous one.
        // Example: server time 1000 and three contacts give 1001, 1002 and 1003.
        if (Activity.RESULT_OK == resultCode && requestCode == 0) {
            nameCardShare?.dismiss()
            //发送名片
            val contactEntities = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
            var time = App.instance.getServerTime()
            for (contactEntity in contactEntities) {
                time++
                val chatMsgTable =
                    ChatMsgAssembleUtils.instance.assembleNameCardMsg(contactEntity, contactEntity.id, 2, false, time)
                chatMsgTable.msgType = 502
                var imRemarkModel = chatMsgTable.remark
                imRemarkModel?.cardUserId = nameCardModel?.userId ?: 0L
                imRemarkModel?.cardReferrerUserId = nameCardModel?.id ?: 0L
                sendChatMsg(chatMsgTable)
            }
            // The text is resolved before the coroutine, which then shows it 500 ms later on the
            // main thread.
            val successText = getString(R.string.name_card_share_success)
            GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                ToastUtils.success(successText)
            }
        }
    }


    /**
     * Reads the card from the host intent. When a card is present, it opens the share sheet and
     * stores the card's user, if any.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val _activity = activity
        // The share sheet opens for the card the host was started with (extra_data_model, as
        // getIntentData keeps it). The card's user, if present, is saved as well.
        nameCardModel = _activity?.intent?.getParcelableExtra("extra_data_model")
        nameCardModel?.let { model ->
            if (_activity != null) {
                nameCardShare = NameCardShare(_activity)
                nameCardShare?.showAtBottom(_activity.window.decorView)
                model.user?.let {
                    UserCheckUtils.instance.saveUser(it)
                }
            }
        }
    }

    /**
     * Adjacent swaps shift every row in between by one. Example: moving from 1 to 4 swaps (1,2),
     * (2,3), (3,4), and rows 2 to 4 move up. The adapter is then told about the single move.
     */
    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        val from = source!!.adapterPosition
        val to = target!!.adapterPosition
        Logger.logWarn("sgl", "from===$from,to==$to")
        if (from < to) {
            for (i in from until to) {
                Collections.swap(minAppAdapter.list, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(minAppAdapter.list, i, i - 1)
            }
        }
        minAppAdapter.notifyItemMoved(from, to)
    }

    /**
     * Every launcher hosts this fragment in ContainerActivity. The bundle keys match the ones
     * getIntentData and onAttach read from the host's intent.
     */
    companion object {

        /**
         * chatId carries the mini program type and chatType the url; getIntentData launches it and
         * finishes the host.
         */
        fun openMiniApp(context: Context, type: Int, url: String?) {
            ContainerActivity.startContainerActivity(context, WorkbenchFragment::class.java.canonicalName, bundleOf("chatId" to type, "chatType" to url))
        }


        fun startActivity(context: Context) {
            ContainerActivity.startContainerActivity(context, WorkbenchFragment::class.java.canonicalName)
        }

        /**
         * The card goes under "extra_data_model"; a null card means no share sheet opens in
         * onAttach.
         */
        fun startActivity(context: Context, cardModel: NameCardModel?) {
            ContainerActivity.startContainerActivity(context, WorkbenchFragment::class.java.canonicalName, bundleOf("extra_data_model" to cardModel))
        }
    }
}
