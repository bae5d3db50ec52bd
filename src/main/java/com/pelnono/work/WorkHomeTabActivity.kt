/*
 * Hosts the work tab. It picks the fragment for each tab app id and routes clicks on workbench
 * list items to feature screens, mini apps or the net disk. It also keeps the current enterprise's
 * info, logo and permission flags in step with local storage. The enterpriseTable field is
 * assigned in the BusinessUtil.init callback and then read by most click branches.
 * currentActionType decides whether a permission list that arrives is stored for internal lines.
 * Three EventBus handlers refresh the external contacts, the internal line permissions and the
 * cached enterprise list.
 */
package com.pelnono.work

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.chat.util.AppId
import app.belong.BelongPicker
import app.callback.CommunityOpenCallback
import app.callback.ContextCallback
import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.isLocalImagePath
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.base.ui.BaseFragment
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment
import com.pelnono.componet_zalratec.utils.ZalraTecUtils
import com.pelnono.componet_uniapp.util.WorkBenchUtils
import com.pelnono.device.activity.ChargePileListActivity
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.device.activity.DeviceStatusListActivity
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity
import com.pelnono.imbase.internal_line.utils.InternalLineUtils
import com.pelnono.imdb.db.vo.MsgListVo
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.monitor.activity.TracePeoplePageListActivity
import com.pelnono.user.extensions.uploadImage
import com.pelnono.user.model.NameCardAuthModel
import com.pelnono.user.utils.AddressBookPermissionUtils
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.user.utils.DevicePermissionUtils
import com.pelnono.user.utils.PropertyPermissionUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.MiniProgramViewModel
import com.pelnono.user.viewmodel.PermissionViewModel
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.model.ExternalListUpdateEvent
import com.pelnono.work.external.ui.ExternalListActivity
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.zenrezo.ui.ZenreZoHomeActivity
import com.pelnono.work.zenrezo.utils.InitWorkZenreZoFolderUtils
import com.pelnono.work.helper.WorkBenchActionHandler
import com.pelnono.work.model.entity.BusinessModel
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.model.param.AddEnterpriseParam
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.ui.activity.EnterpriseManageActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import com.pelnono.work.viewmodel.WorkbenchViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import chat.state.InternalLineRefreshEvent
import app.logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.feedback.UserIdHolder

/**
 * Registered as the item-check listener and action listener of WorkChatLogFragment, so that
 * fragment's clicks come back through check() and onWorkBenchAction().
 */
@AndroidEntryPoint
class WorkHomeTabActivity : Hilt_WorkHomeTabActivity(), OnItemCheckListener<MsgListVo> {


    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    val externalViewModel: ExternalViewModel by viewModels()

    /**
     * Its openCommunity is called with a different integer mode per workbench entry: 0 or 1000 for
     * personnel, 3 for monitoring, -100 for work orders.
     */
    @Inject
    lateinit var iPropertyHome: CommunityOpenCallback

    @Inject
    lateinit var deviceMainHome: BelongPicker

    /**
     * Assigned only inside the BusinessUtil.init callback in initEnterpriseInfo. Reading it before
     * that callback has run throws UninitializedPropertyAccessException.
     */
    lateinit var enterpriseTable: EnterpriseTable
    /**
     * Built in getData(), so onWorkBenchAction() can only run after getData().
     */
    lateinit var workBenchActionClickHelper: WorkBenchActionHandler

    @Inject
    lateinit var audioMainHome: IAudioHomePage

    @Inject
    lateinit var iOwnerZalraTec: ContextCallback

    /**
     * Read from the mmkv key "needInit" in getData(). While it is false, refreshExternalList()
     * does nothing.
     */
    var firstLogin = false

    /**
     * Computed once when the activity is constructed, by stripping the "Bearer " prefix, e.g.
     * "Bearer abc" gives "abc". A key changed later is not picked up here; openWebApp recomputes
     * its own copy.
     */
    private val token =
        App.getInstance().getUserInfo.key.replace("Bearer ", "")
    val enterpriseLoginViewModel by viewModels<EnterpriseLoginViewModel>()


    /**
     * Reloads the external contacts (only when firstLogin is true) before the base class handles
     * the offline step.
     */
    override fun afterGetOffline() {
        refreshExternalList()
        super.afterGetOffline()
    }

    /**
     * Known app ids get their own fragment. Any other id, including an empty one, gets the chat
     * log fragment wired back to this activity.
     */
    override fun assembleTabFragmentData(mAppId: String): BaseFragment {
        return when (mAppId) {
            AppId.APPLICATION.key -> WorkbenchFragment()    //工作台
            AppId.SMART_DEVICE_WORK.key -> DeviceMainFragment.getFragment()     //智能设备
            AppId.BUSSNISS_CARD.key -> EnterpriseDepartmentFragment()   //企业通讯录
            AppId.PROPERTY_MANAGEMENT_PERSONNEL.key -> PropertyCommunityListFragment()      //原物业管理
            else -> WorkChatLogFragment.getInstanceFragment().apply {
                // Item clicks in the chat log fragment arrive in check() below.
                setOnItemCheckListener(this@WorkHomeTabActivity)
                // Action callbacks are converted to ApplicationInfo and handed to
                // workBenchActionClickHelper.
                actionListener = { actionType, item ->
                    onWorkBenchAction(actionType, item)
                }
            }
        }
    }


    val viewModel: WorkbenchViewModel by viewModels()
    private val permissionViewModel: PermissionViewModel by viewModels()

    /**
     * Starts at -1 and is set to 601 or 1001 by click handlers. The personPermissionList observer
     * only acts when it equals 1001.
     */
    private var currentActionType = -1

    private val miniProgramViewModel: MiniProgramViewModel by viewModels()

    /**
     * Dispatches on layoutType. Type 2 goes through the app-id switch, 6 opens the enterprise
     * address book fragment and 7 opens the workbench fragment in a container activity. Any other
     * layout type is ignored.
     */
    override fun check(item: MsgListVo, position: Int) {
        when (item.layoutType) {
            2 ->
                handleBenchItemClick(item)

            6 ->
                ContainerActivity.startContainerActivity(this, EnterpriseDepartmentFragment::class.java.canonicalName)

            7 ->
                ContainerActivity.startContainerActivity(this, WorkbenchFragment::class.java.canonicalName)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on the IO dispatcher because the sync checks the file system and starts an upload.
        // Only the owner's enterprise is synced.
        lifecycleScope.launch(Dispatchers.IO) {
            if (BusinessUtil.getInstance().isOwner()) {
                syncLocalEnterpriseLogo()
            }
        }
    }

    /**
     * 自家企业的logo没有进行本地路径转换，这里进行转换并上传一次
     */
    private fun syncLocalEnterpriseLogo() {
        val enterpriseInfo = BusinessUtil.getInstance().enterpriseTable
        enterpriseInfo?.let {
            val enterprise = it.enterprise
            val logo = enterprise.logo
            // The upload happens only when the logo is non-empty, isLocalImagePath() returns false
            // for it and a file exists at that path.
            if (!TextUtils.isEmpty(logo) && !logo.isLocalImagePath() && File(logo).exists()) {
                // The upload result string is passed on to be saved as the new logo.
                uploadImage(logo) {
                    saveEnterpriseLogo(enterprise, it)
                }
            }
        }
    }

    /**
     * A null or blank upload result stops here without a request. Otherwise the enterprise is
     * modified with its current name, abbreviation, industries and size, and a logo of
     * StoragePaths.basePath plus the result. For example, "img/a.png" becomes basePath +
     * "img/a.png".
     */
    private fun saveEnterpriseLogo(enterprise: BusinessModel, netWorkStr: String?) {
        if (netWorkStr.isNullOrBlank()) return
        enterpriseLoginViewModel.modifyEnterprise(AddEnterpriseParam().apply {
            name = enterprise.name
            abbr = enterprise.abbr
            logo = StoragePaths.basePath + netWorkStr
            industryIds = enterprise.industryIds
            sizeId = enterprise.sizeId
        })
    }


    /**
     * Routes a workbench entry by its uniqueKey. Any key not listed falls through to openWebApp().
     */
    private fun handleBenchItemClick(item: MsgListVo) {

        val appId = item.uniqueKey

        //处理点击相应的处理事件
        when (appId) {
            AppId.PROPERTY_MANAGEMENT_PERSONNEL.key, AppId.WORK_MEMBER_DK.key -> {    //物业人员管理

                // The trailing block holds the opening steps for this entry and is handed to
                // checkModulesThen together with the face, ocr and audit module list.
                mediaFileDownLoadViewModel.checkModulesThen(
                    this,
                    App.getInstance().getString(R.string.face_module),
                    arrayListOf(ModelManager.face_module, ModelManager.ocr_module, ModelManager.audit_module)
                ) {

                    //用户点击之后，需要重置下权限
                    currentActionType = 601
                    // The boss flag is reset on every click, so a role change since the last load
                    // is applied before the community screen opens.
                    val isBoss = BusinessUtil.getInstance().isEnterpriseBoss()
                    PropertyPermissionUtils.getInstance().setBossPermission(isBoss)
                    ZalraTecUtils.getInstance().initWithEnterprise(enterpriseTable.id)
                    // The mode argument is 1000 for WORK_MEMBER_DK and 0 for
                    // PROPERTY_MANAGEMENT_PERSONNEL.
                    iPropertyHome.openCommunity(
                        this,
                        if (item.uniqueKey == AppId.WORK_MEMBER_DK.key) 1000 else 0,
                        item.name
                    )
                }
            }

            AppId.PROPERTY_MANAGEMENT_MONITOR.key -> {  //监控管理

                // Unlike the personnel and work order entries, monitoring opens directly without a
                // module check.
                iPropertyHome.openCommunity(
                    this,
                    3,
                    item.name
                )
            }
            AppId.ENTERPRISE_WORK_ORDER.key -> {   //企业工单

                mediaFileDownLoadViewModel.checkModulesThen(
                    this,
                    App.getInstance().getString(R.string.face_module),
                    arrayListOf(ModelManager.audit_module)
                ) {
                    // Work orders pass only the audit module to the check, then open with mode
                    // -100.
                    iPropertyHome.openCommunity(this, -100, item.name)
                }
            }

            // currentActionType is set before the load, so the observer in initValue stores the
            // returned list in InternalLineUtils. The list screen opens at once without waiting
            // for that result.
            AppId.WORK_INNER.key -> {
                currentActionType = 1001
                permissionViewModel.loadAppPermissions(1001)

                //内部线路
                InternalLineListActivity.startActivity(this)
            }
            AppId.ORGANIZATIONAL_MANAGEMENT.key -> {
                //组织管理
                EnterpriseManageActivity.startActivity(this, 60)
            }
            AppId.EXTERNAL_CONTACTS.key -> {

                //外部联系
                ExternalListActivity.startActivity(this)
            }
            AppId.WORK_NET_DISK.key -> {
                //网盘
                openNetDisk()
            }
            AppId.BUSSNISS_CARD.key -> {

                ContainerActivity.startContainerActivity(
                    this,
                    EnterpriseDepartmentFragment::class.java.canonicalName
                )
            }
            AppId.WORK_SOCIAL_ZALRATEC.key -> {

                iOwnerZalraTec.execute(this)
            }
            AppId.WORK_INNER.key -> {  // 内部线路

                //内部线路
                currentActionType = 1001
                permissionViewModel.loadAppPermissions(1001)
                InternalLineListActivity.startActivity(this)
            }

            AppId.SMART_DEVICE_WORK.key -> {
                val user = App.getInstance().getUserInfo
                // The user id is passed as a string together with the nickname and the fixed value
                // 2.
                deviceMainHome.showBelongPicker(this, user.id.toString(), user.nickName, 2)
            }
            AppId.LIBRARY_AUDIO_HGWORK.key -> {

                audioMainHome.goToAudioHomeAct(this, item.name)
            }
            AppId.CHARGE_PILE_WORK.key -> {

                ChargePileListActivity.startActivity(this, item.name)
            }
            AppId.DEVICE_STATUS.key -> {

                DeviceStatusListActivity.startActivity(this)
            }
            AppId.TRACK_PERSONNEL_LIST.key -> {

                TracePeoplePageListActivity.startActivity(this, item.name, null)
            }

            AppId.WORK_PERSONAL_CARD.key -> {

                // The auth model is filled inside the loadUserOrDefault callback. The enterprise
                // name is written to both the loaded user and the model, and the class-level
                // stripped token is used.
                val authModel = NameCardAuthModel()
                val user = App.getInstance().getUserInfo
                UserCheckUtils.instance.loadUserOrDefault(user.id) {

                    it.enterpriseName = enterpriseTable.enterprise.name
                    authModel.enterName = enterpriseTable.enterprise.name
                    authModel.token = token
                    authModel.user = it
                    authModel.hgNumber = user.hgNumber

                    BindAuthUtils.getInstance().startAuth(
                        this,
                        106,
                        authModel
                    )
                }
            }

            else -> {

                openWebApp(item)
            }
        }
    }

    /**
     * 打开小程序
     * @param item MsgListVo
     */
    private fun openWebApp(item: MsgListVo) {

        // remark.fileId is used as the install token and remark.md5 as the check digit. If either,
        // or uniqueKey, is null, the method returns without any feedback.
        val remark = item.remark
        val token = remark?.fileId
        val appId = item.uniqueKey
        val checkDigit = remark?.md5
        if (token == null || appId == null || checkDigit == null) return


        // The install callback's value is used to derive the mini app type.
        viewModel.install(this, token, appId, checkDigit) {

            // If BusinessUtil has no enterprise table, the install completes but no mini app is
            // started.
            BusinessUtil.getInstance().enterpriseTable?.let { enterpriseTable ->
                val user = App.getInstance().getUserInfo
                // The key is re-read from the current user here, not taken from the token field,
                // so it reflects the latest login.
                val key = user.key.replace("Bearer ", "")
                // The launch payload carries the stripped key, the user id, enterprise id, avatar,
                // nickname, app language, and the enterprise abbreviation, logo and name.
                val extraJson = JSONObject()
                extraJson.put("key", key)
                extraJson.put("userId", user.id.toString())
                extraJson.put("Id", user.enterpriseId.toString())
                extraJson.put("avatar", user.avatar)
                extraJson.put("nickname", user.nickName)
                extraJson.put("Language", App.getInstance().language)
                extraJson.put("Abbr", enterpriseTable.enterprise.abbr)
                extraJson.put("Logo", enterpriseTable.enterprise.logo)
                extraJson.put("Name", enterpriseTable.enterprise.name)
                WorkBenchUtils.instance
                    .startMiniApp(this, WorkBenchUtils.instance.getAppType(it), appId, extraJson)
            }
        }
    }

    /**
     * 跳转到大网盘
     */
    private fun openNetDisk() {
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        loadingDialog?.setMessageText(getString(R.string.data_loading_tip))
        showDialog()
        InitWorkZenreZoFolderUtils.getInstance().initCompany(enterpriseTable)
        InitWorkZenreZoFolderUtils.getInstance().onFailure = {
            Logger.logWarn("sgl", "net request error")
            dismissDialog()
        }
        // On success, the zone model is read back from the same singleton that initCompany filled,
        // and passed to the net disk home screen.
        InitWorkZenreZoFolderUtils.getInstance().onSuccess = {
            dismissDialog()
            Logger.logWarn("sgl", "进入到机构")
            ZenreZoHomeActivity.startActivity(context, InitWorkZenreZoFolderUtils.getInstance().zoneResModel, 1)
        }
    }

    /**
     * Same permission load as the WORK_INNER click, but without opening the list screen. It is
     * used when an InternalLineRefreshEvent arrives.
     */
    private fun refreshInternalLineList() {
        currentActionType = 1001
        permissionViewModel.loadAppPermissions(1001)
    }

    /**
     * 初始化通讯录权限
     */
    private fun initAddressBookPermission() {
        //通讯录权限控制
        val isBoss = BusinessUtil.getInstance().isEnterpriseBoss()
        // A boss may see the whole address book. The person permission load for 801 is then
        // requested with false.
        AddressBookPermissionUtils.instance.setAllowAll(isBoss)
        permissionViewModel.loadPersonPermission(801, false)
    }

    /**
     * 获取企业的信息
     */
    private fun initEnterpriseInfo() {
        //加载当前企业的信息
        BusinessUtil.getInstance().init {
            //重新加载当前的企业信息
            enterpriseTable = it
            // Once the enterprise table is assigned, the boss flag is pushed to property and
            // device permissions, ZalraTec is bound to the enterprise id, the personnel list is
            // stored and the address book permissions are reset, in that order.
            val isBoss = BusinessUtil.getInstance().isEnterpriseBoss()
            PropertyPermissionUtils.getInstance().setBossPermission(isBoss)
            DevicePermissionUtils.getInstance().setBossPermission(isBoss)
            ZalraTecUtils.getInstance().initWithEnterprise(enterpriseTable.id)
            BusinessUtil.getInstance().setEnterprisePersonnels(enterpriseTable)

            //重置通讯录权限
            initAddressBookPermission()
        }
    }

    /**
     * 刷新外部联系人刷新
     */
    private fun refreshExternalList() {
        // Only fetches when firstLogin, which getData() reads from "needInit".
        if (firstLogin) {
            externalViewModel.fetchExternalList()
        }
    }

    //更新企业列表中当前用户的名称和头像
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun event(userUpdateEvent: UserIdHolder) {

        // Other users' updates are ignored. For the current user, each cached enterprise identity
        // whose personnel userId matches gets the new display name and avatar. The list is then
        // written back under the same "ENTERPRISELIST" key.
        val currentUser = App.getInstance().getUserInfo
        if (currentUser.id == userUpdateEvent.userId) {

            UserCheckUtils.instance.loadUserOrDefault(userUpdateEvent.userId) { user ->

                val mmkv = App.getInstance().mmkv
                var enterpriseStr = mmkv.decodeString("ENTERPRISELIST")
                val entity = enterpriseStr?.fromJson(EnterpriseLoginEntity::class.java) as EnterpriseLoginEntity
                entity.enterpriseIdentitys?.forEach { t ->
                    if (t.personnel != null && t.personnel!!.userId == userUpdateEvent.userId) {
                        t.personnel?.name = user.uiShowName
                        t.personnel?.avatar = user.avatar
                    }
                }

                //重新填充出数据
                enterpriseStr = entity.toJson()
                mmkv.encode("ENTERPRISELIST", enterpriseStr)
                // The header shows nickName, while the cached personnel entries store uiShowName.
                // Nothing is shown when the current tab is not the chat log.
                val workFragment = chatFragment
                workFragment?.setHeadTitle(user.nickName)
            }
        }
    }

    /**
     * firstLogin is set first. Enterprise info and the device white list are loaded after the base
     * class data, and the action handler is built last.
     */
    override fun getData() {
        firstLogin = App.getInstance().mmkv.decodeBool("needInit", false)

        super.getData()

        initEnterpriseInfo()
        enterpriseLoginViewModel.loadDeviceWhiteList()
        // The handler receives enterpriseTable as it stands at this point, so the field must
        // already be assigned.
        workBenchActionClickHelper = WorkBenchActionHandler(enterpriseTable, miniProgramViewModel)
    }

    override fun initValue() {
        super.initValue()

        // On IO, a param without an id or with no matching row is dropped. Otherwise only the
        // stored logo is replaced, and the updated table is handed to BusinessUtil.
        enterpriseLoginViewModel.modifyEnterpriseParam.observe(this, Observer { param ->
            lifecycleScope.launch(Dispatchers.IO) {
                if (param.id == null) return@launch
                val enterpriseDao = EnterpriseDb.instance().enterpriseDao()
                val enterpriseInfo = enterpriseDao.getEnterpriseTableById(param.id!!) ?: return@launch
                enterpriseInfo.enterprise.logo = param.logo
                BusinessUtil.getInstance().updateEnterpriseTable(enterpriseInfo)
            }
        })

        // The result is stored in InternalLineUtils, together with the current boss flag, only
        // while currentActionType is 1001.
        permissionViewModel.personPermissionList.observe(
            this,
            Observer {
                if (currentActionType == 1001) {
                    InternalLineUtils.getInstance().setPermissions(it)
                    InternalLineUtils.getInstance().setEnterpriseBoss(BusinessUtil.getInstance().isEnterpriseBoss())
                }
            }
        )
    }

    override fun resetSubTitle() {

        // An empty subtitle is used when there is no enterprise table, enterprise or name.
        chatFragment?.setSubTitle(BusinessUtil.getInstance().enterpriseTable?.enterprise?.name ?: "")
        val string = BusinessUtil.getInstance().enterpriseTable?.enterprise?.name
        printSUGlMsg("imConnected====resetSubTitle====$string")
    }

    override fun getChatFragment(): WorkChatLogFragment? {
        // Returns null whenever the current tab is not the chat log fragment, so callers skip
        // their updates on other tabs.
        return currentFragment() as? WorkChatLogFragment
    }

    //工作台项目处理的回调
    private fun onWorkBenchAction(actionType: Int, item: MsgListVo) {

        // A null name or uniqueKey becomes an empty string. The url and version come from
        // remark.fileId and remark.md5 and stay null when remark is null.
        val app = ApplicationInfo();

        app.id = item.chatId.toString()
        app.appTypeId = item.type.toLong()
        app.name = item.name ?: ""
        app.appId = item.uniqueKey ?: ""
        app.url = item.remark?.fileId
        app.version = item.remark?.md5

        workBenchActionClickHelper.handleAction(this, actionType, app)
    }

    //更新外部联系人
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun event(event: ExternalListUpdateEvent) {
        // Unlike refreshExternalList(), this fetches regardless of firstLogin.
        externalViewModel.fetchExternalList()
    }

    //更新内部线路
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun event(event: InternalLineRefreshEvent) {
        refreshInternalLineList()
    }
}
