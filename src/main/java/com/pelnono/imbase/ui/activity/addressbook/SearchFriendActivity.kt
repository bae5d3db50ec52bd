/*
 * Runs the add-friend screen. Once the READ_CONTACTS permission and a stored per-user consent flag
 * are both in place, it reads every phone number from the device contacts, strips spaces and
 * dashes, and hands the batch to SearchFriendViewModel.searchByMobiles. Results arrive through
 * accountsLiveData. Each row gets its relationship type from the ImDb relation table on the IO
 * dispatcher, and the list then fills SearchFriendAdapter on the main thread. Typing filters the
 * rows and reveals a search row that asks the view model to look up a user by key; that result
 * opens the user's page. Adding a row either opens a chat at once or sends a relationship request
 * through SetRoleViewModel, whose reply is matched back to the row saved in pendingAddModel.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.permission.UserApiClient
import app.chat.callback.FriendAddListener
import com.hjq.permissions.XXPermissions
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.SearchFriendAdapter
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.utils.AddFriendTextHelper
import com.pelnono.imdb.db.ImDb
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.R as UserR
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.CheckAccountMobiles
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.SearchFriendViewModel
import com.pelnono.user.viewmodel.SetRoleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import unnamed.MainThreadScopes

/**
 * 添加好友Activity
 */
class SearchFriendActivity : BaseActivity(), FriendAddListener {

    /**
     * 搜索好友ViewModel
     */
    val viewModel by lazy { ViewModelProvider(this).get(SearchFriendViewModel::class.java) }

    /**
     * Sends add-relationship requests; its relationshipParam LiveData is observed by observerRole,
     * which getData starts.
     */
    private val setRoleViewModel by lazy { ViewModelProvider(this).get(SetRoleViewModel::class.java) }

    /**
     * Looked up in initView; every use goes through a safe call, so calls are no-ops while it is
     * still null.
     */
    private var emptyView: EmptyView? = null
    /**
     * Taken from the "data" extra passed by startActivity(activity, type); 0 when the extra is
     * absent.
     */
    var type = 0
    /**
     * Created in initView; the text watcher, the search row click and both LiveData observers use
     * it, so they depend on initView having run.
     */
    lateinit var searchFriendAdapter: SearchFriendAdapter

    /**
     * Row that is visible only while the search box holds text; clicking it searches by the typed
     * key.
     */
    lateinit var searchClick: RelativeLayout

    /**
     * Shows the search prompt followed by the typed text, with the typed part colored.
     */
    lateinit var searchTv: TextView

    /**
     * Row index of the latest add request, saved by addUserRelationshipFn.
     */
    var position = 0

    /**
     * Captured once when the activity is constructed; addUserRelationshipFn puts its nickname into
     * the request note.
     */
    val userInfo = App.instance.getUserInfo

    /**
     * Taken from the "isBackHome" extra, defaulting to true.
     */
    private var isBackHome = true

    /**
     * Keys the stored consent flag "auth_phone" plus this id, so each signed-in user has a
     * separate flag.
     */
    private var userId = App.instance.getUserInfo.id

    /**
     * Row object of the latest add request; observerRole finds it again by identity because its
     * list position may have changed by the time the reply arrives.
     */
    private var pendingAddModel: SearchModel? = null

    /**
     * 按条件添加好友
     * @param t 搜索实体
     * @param position 位置
     */
    private fun addFriendByPostion(t: SearchModel, position: Int) {
        // A row with isAdd set goes straight to chat; any other row first gets a relationship
        // request.
        if (t.isAdd) {
            simpleClick(t)
        } else {
            addUserRelationshipFn(t, position)
        }
    }

    /**
     * The reply is matched back to its row only through the stored model, so observerRole
     * updates the row stored by the most recent call here.
     */
    private fun addUserRelationshipFn(t: SearchModel, position: Int) {
        /**刷新改变后不知道位置，异步在刷新可以定位 */
        this.position = position
        // A second request sent before the first reply arrives overwrites this, so only the newer
        // row is marked.
        pendingAddModel = t
        // The request note is the note_friend_msg resource formatted with the current user's
        // nickname.
        val noteFriendMsg = getString(R.string.note_friend_msg, userInfo.nickName)
        val param = AddUserRelationshipParam()
        Logger.logWtf("param.activityNoHeSee = roleConfig!!.isNoSeeMe\n" +
                "        param.activityNoSeeHe = roleConfig!!.isNoSeeHe")
        // Fixed request settings: add way 1, role type 0, and no notice. The source text comes
        // from AddFriendTextHelper for add way 1.
        param.addWay = 1
        param.roleType = 0
        param.friendId = t.userId
        param.isNotice = false
        param.requestNote = noteFriendMsg
        param.source = AddFriendTextHelper.getAddFriendText(context, 1, "")
        setRoleViewModel.addUserRelationship(param)
    }

    /**
     * 授权读取联系人后加载通讯录并更新底部菜单
     */
    @SuppressLint("WrongConstant")
    internal fun authAfterReadContact() {
        // Starts the contacts scan and leaves the toolbar with the single revoke item.
        val list = ArrayList<BottomMenuEntity>()
        initData()
        list.add(BottomMenuEntity(R.string.iconfont_remove, R.string.un_authorize_use_mobile_phone))
        Logger.logWarn("zwt", "批量添加--list.add(BottomMenuEntity(R.string.iconfont_batch, R.string.add_member_menu_batch))")
        bottomToolBar?.setBottomMenus(list)
        // initBottomToolBar requires this flag and the granted permission together before it scans
        // contacts on a later visit.
        App.instance.mmkv.encode("auth_phone$userId", true)
    }

    /**
     * Asks for consent to use phone contacts. Cancelling leaves the empty view showing the
     * no-authorization message; confirming goes on to the runtime permission request.
     */
    private fun authDialog() {
        val dialog = CommonConfirmDialog(this)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(getString(R.string.auth_phone_hint))
        dialog.setConfirmText(R.string.confirm_auth)


        dialog.setCancelResponse {
            emptyView?.setState(EmptyView.Status.NO_DATA)
            emptyView?.setEmptyMsg(R.string.no_auth_phone)
        }
        dialog.setSureResponse {
            authPhone()
        }
        dialog.show()
    }


    /**
     * The system READ_CONTACTS check wraps PermissionHelper.requestPermission, and
     * authAfterReadContact runs only from the innermost callback.
     */
    private fun authPhone() {
        //动态申请权限
        checkPermission({

            PermissionHelper.requestPermission(this, 5, 108) {

                authAfterReadContact()
            }
        }, Manifest.permission.READ_CONTACTS)

    }

    /**
     * Removes every space and dash, e.g. "12 34-56" becomes "123456". An empty string is returned
     * unchanged. Both patterns are compiled as regexes, and here they match the literal
     * characters.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun replaceNumber(number: String): String? {
        var number = number
        if (!TextUtils.isEmpty(number)) {
            number = number.replace(" ".toRegex(), "")
            number = number.replace("-".toRegex(), "")
        }
        return number
    }

    /**
     * Wires the search box and the search row; it uses the lateinit views and adapter set in
     * initView.
     */
    override fun bindEventListener() {
        val search = findView(UserR.id.edt_search_bar) as ClearEditText?
        search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.logWtf("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Puts the latest full result list back into the adapter before the filter runs.
                // Before any result has arrived, the !! throws; the exception is only logged and
                // the adapter data stays as it was.
                try {
                    searchFriendAdapter.mDatas = viewModel.accountsLiveData.value!!
                } catch (e: Exception) {
                    Logger.logWtf("ex:$e")
                }

                searchFriendAdapter.filter.filter(s.toString())
                // The search row is hidden while the box is empty.
                searchClick.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The prompt is the addressbook_friend_search string plus the typed text;
                // matcherSearchTitle colors the typed part with color_bg_4e7fff.
                val searchUserCodeText =
                    getString(UserR.string.addressbook_friend_search) + (s).toString()
                searchTv.text = KeyWordUtils.matcherSearchTitle(
                    ContextCompat.getColor(context, UserR.color.color_bg_4e7fff),
                    searchUserCodeText,
                    s!!.toString()
                )
                //由于绑定数据在子线程，数据没有及时更新
                MainThreadScopes.globalScope.launch {
                    // The 10 ms wait lets the filter result reach the adapter before the empty
                    // view is set from its row count.
                    delay(10)
                    val findView = findView(R.id.baseEmptyView) as EmptyView?
                    findView?.setState(if (searchFriendAdapter.datas.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                Logger.logWtf("afterTextChanged")
            }
        })
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Searches with the adapter's stored searchContent rather than the box text; the
                // answer arrives through userLiveData, observed in getData.
                viewModel.searchByKey(searchFriendAdapter.searchContent.toString())
            }
        }, searchClick)
    }


    /**
     * Observes the key-search result: a non-null answer opens that user's page, and the empty view
     * shows NO_DATA only when the answer is null.
     */
    @SuppressLint("SetTextI18n")
    override fun getData() {

        //个人主页查询
        viewModel.userLiveData.observe(this) {
            it?.let {
                searchClickHandler(it)
            }
            val findView = findView(UserR.id.baseEmptyView) as EmptyView?
            findView?.setState(if (it == null) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }
        observerRole()
    }


    private fun observerRole() {
        // Each relationship reply marks the row of the last request as friendType 0, then fills
        // in a missing nickname and avatar in the local user record from the matching list row.
        setRoleViewModel.relationshipParam.observe(this) { param ->
            val datas = searchFriendAdapter.datas
            pendingAddModel?.let { added ->
                added.friendType = 0
                val addedIndex = datas.indexOfFirst { it === added }
                if (addedIndex >= 0) searchFriendAdapter.notifyItemChanged(addedIndex)
            }
            // A null friendId falls back to 0.
            UserCheckUtils.instance.loadUserOrDefault(param.friendId ?: 0L) { userBody ->
                if (TextUtils.isEmpty(userBody.nickName)) {
                    val model = SearchModel()
                    model.userId = userBody.id
                    // The probe model carries only userId, so indexOf finds the row only if
                    // SearchModel equality compares userId. Without a match, the record is still
                    // saved with its empty nickname.
                    val indexOf = datas.indexOf(model)
                    if (indexOf >= 0) {
                        val model = datas[indexOf]
                        userBody.nickName = model.nickName
                        userBody.avatar = model.avatar
                    }
                    UserCheckUtils.instance.updateUser(userBody)
                }

            }

        }
    }

    /**
     * 跳转个人主页
     * @param getUserByKey GetUserByKey
     */
    private fun searchClickHandler(getUserByKey: GetUserByKey) {
        // Nothing opens when the result has no userInfo; the result's way is passed on with the
        // user id.
        getUserByKey.userInfo?.let {
            UserPageActivity.startActivity(
                this,
                it.id,
                getUserByKey.way
            )
        }
    }

    /**
     * 邀请注册用户
     * @param item SearchModel?
     * @param position Int
     */
    private fun inviteUser(item: SearchModel?, position: Int) {
        // Sends the row's mobile under the Account key; item must be non-null.
        val map: HashMap<String, Any> = HashMap()
        map["Account"] = item!!.mobile
        UserApiClient.inviteUser(CommonUtils.segment, App.instance.getUserInfo.key, map.getBody()).io_main()
            .subscribeBy({
                // A non-null reply becomes the row's userId; the row is redrawn and a chat opens
                // at once. Errors only show a toast.
                it?.let {
                    item.userId = it
                    searchFriendAdapter.notifyItemChanged(position)
                    simpleClick(item)
                }
                Logger.logWtf("item.userId = it!!.toLong()\n" +
                        "                if (item.exist) {\n" +
                        "                    SetRoleActivity.startActivity(\n" +
                        "                        context as Activity,\n" +
                        "                        ImBaseFromConfig.FROM_ADDRESSBOOK,\n" +
                        "                        item.userId,\n" +
                        "                        AddWayType.ADD_PHONE,\n" +
                        "                        \"\"\n" +
                        "                    )\n" +
                        "                } else {\n" +
                        "                    //在执行一次，去添加关系\n" +
                        "                    getChat(item.userId)\n" +
                        "                }")
            }, {
                ToastUtils.error(it)
            }, true)
    }


    /**
     * Adapter callback; initView registers this activity as the adapter's listener.
     */
    override fun addFriend(searchModel: SearchModel, position: Int) {
        addFriendByPostion(searchModel, position)
    }

    /**
     * 直接开始聊天
     * @param searchModel SearchModel
     */
    internal fun simpleClick(searchModel: SearchModel) {
        // Without a network only a toast appears, and this screen stays open.
        if (!isNetworkAvailable(this)) {
            ToastUtils.error(resources.getString(R.string.error_net_hint))
            return
        }
        //直接跳转聊天界面
        ChatActivity.startActivity(
            this,
            searchModel.userId,
            2,
            searchModel.nickName,
            searchModel.avatar, false
        )
        // Closes this screen through AppManager after the chat has been started.
        AppManager.instance().finishActivity(this)
        Logger.logWtf("        if (searchModel.exist) {\n" + "            KLog.json(\"转入个人名片页面\")\n" + "            UserCardActivity.startActivity(\n" + "                context as Activity, searchModel.userId, searchModel.name, searchModel.avatar,\n" + "                searchModel.remark, AddWayType.ADD_PHONE\n" + "            )\n" + "        }else{\n" + "            UserCardActivity.startActivity(\n" + "                context as Activity,\n" + "                searchModel.userId,\n" + "                searchModel.name,\n" + "                searchModel.mobile\n" + "            )\n" + "        }")
    }

    override fun getLayoutId() = UserR.layout.activity_search


    override fun showBottomToolBar() = true

    /**
     * Picks the toolbar from two conditions together: the granted READ_CONTACTS permission and the
     * stored consent flag. With both, contacts load and the menu offers revoking. Otherwise the
     * empty view shows the no-authorization message, the menu offers authorizing, and the consent
     * dialog opens at once.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>()
        val decodeBool = App.instance.mmkv.decodeBool("auth_phone$userId")
        // 读取联系人已经同意
        if (XXPermissions.isHasPermission(this, Manifest.permission.READ_CONTACTS) && decodeBool) {
            initData()
            list.add(
                BottomMenuEntity(
                    R.string.iconfont_remove,
                    R.string.un_authorize_use_mobile_phone
                )
            )
            Logger.logWarn("zwt", "批量添加--list.add(BottomMenuEntity(R.string.iconfont_batch, R.string.add_member_menu_batch))")
        } else {
            emptyView?.setState(EmptyView.Status.NO_DATA)
            emptyView?.setEmptyMsg(R.string.no_auth_phone)
            list.add(
                BottomMenuEntity(
                    R.string.iconfont_authority,
                    R.string.authorize_use_mobile_phone
                )
            )
            authDialog()
        }
        bottomToolBar?.setBottomMenus(list)
        // Menu items are told apart by their text resource id.
        bottomToolBar?.setItemClickListener { v, bottomMenuEntity, position ->
            if (bottomMenuEntity.text == R.string.authorize_use_mobile_phone) {
                authDialog()
            } else if (bottomMenuEntity.text == R.string.add_member_menu_batch) {
                ToastUtils.success(R.string.add_member_menu_batch)


            } else if (bottomMenuEntity.text == R.string.un_authorize_use_mobile_phone) {
                // Revoking clears only the stored flag, not the system permission, so the next
                // initBottomToolBar shows the consent dialog again. Rows already loaded remain in
                // the adapter.
                App.instance.mmkv.encode("auth_phone$userId", false)

                emptyView?.setState(EmptyView.Status.NO_DATA)
                emptyView?.setEmptyMsg(R.string.no_auth_phone)
                // The captured list is reused, so it is cleared before the single authorize item
                // replaces the menu.
                list.clear()
                list.add(
                    BottomMenuEntity(
                        R.string.iconfont_authority,
                        R.string.authorize_use_mobile_phone
                    )
                )
                bottomToolBar?.setBottomMenus(list)


            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_contacts)
        emptyView = findView(R.id.baseEmptyView) as EmptyView?
        searchClick = findViewById(R.id.search_click)
        searchTv = findViewById(R.id.search_key)
        // Add clicks from rows come back through this activity as the FriendAddListener.
        searchFriendAdapter = SearchFriendAdapter(this)
        searchFriendAdapter.listener = this
        val baseRecyclerView = UserR.id.baseRecyclerView
        val view2 = findView(baseRecyclerView) as RecyclerView?
        if (view2 != null) {
            view2.init(searchFriendAdapter)
        }
        val findView = findView(UserR.id.baseEmptyView) as EmptyView?
        findView?.setState(EmptyView.Status.DISMISS)
        // Reads the same extra that getIntentData reads.
        type = intent.getIntExtra("data", 0)

        //添加粘性标题
        val headersDecoration = StickyRecyclerHeadersDecoration(searchFriendAdapter)
        val view6 = findView(baseRecyclerView) as RecyclerView?
        view6?.addItemDecoration(headersDecoration)

        // item click
        searchFriendAdapter.setItemClickListener { view, searchModel, position ->
            if (searchModel.exist) {
                simpleClick(searchModel)
            }
        }
        // Passes the search flag and the two section title strings to the view model.
        viewModel.searchFriend = true
        viewModel.friendNameCode = getString(R.string.addFriend_addressbooks_hg_users)
        viewModel.phoneNameCode = getString(R.string.addFriend_addressbooks_users)
        // Each result list is enriched off the main thread. Rows with a userId of 0 or less keep
        // their friendType; the rest read it from the local relation table. The list is then
        // applied to the adapter on Main.
        viewModel.accountsLiveData.observe(this) {
            MainThreadScopes.globalScope.launch(Dispatchers.IO) {
                it.forEach { searchModel ->
                    if (searchModel.userId <= 0) return@forEach
                    searchModel.friendType = ImDb.instance().userRelation().queryRoleTypeByFriendId(searchModel.userId)
                }
                withContext(Dispatchers.Main) {
                    searchFriendAdapter.mDatas = it
                    searchFriendAdapter.notifyDataSetChanged()
                    val findView1 = findView(UserR.id.baseEmptyView) as EmptyView?
                    findView1?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
                }

            }
        }
    }

    /**
     * Both extras are optional: type defaults to 0 and isBackHome to true.
     */
    override fun getIntentData() {
        super.getIntentData()
        type = intent.getIntExtra("data", 0)
        isBackHome = intent.getBooleanExtra("isBackHome", true)

    }

    /**
     * Collects contact phone numbers into a CheckAccountParam. roomIoMain runs the scan in its
     * first block, and both later callbacks call searchByMobiles with the same param, carrying
     * whatever numbers were gathered.
     */
    fun initData() {
        val param = CheckAccountParam(ArrayList(), true)
        param.sameEnterprise = true

        roomIoMain({

            val raw =
                arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)

            // 查询联系人的姓名和号码
            val cursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, raw, null,
                    null, null
            )!!

            // Each row of the phone table is one number, so a contact with two numbers yields two
            // entries sharing a name. A table with no rows sends an empty mobile list.
            val count: Int = cursor.count
            if (count > 0) {
                for (i in 0 until count) {

                    val mobiles = CheckAccountMobiles()
                    cursor.moveToPosition(i)


                    // 得到联系人姓名的位置
                    val phoneNumberIndex = cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

                    // 得到手机号码的位置
                    val phoneNumberIndex2 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                    // 取得联系人姓名
                    val phoneName = cursor.getString(phoneNumberIndex)

                    // 取得手机号码
                    var phoneNumber = cursor.getString(phoneNumberIndex2)

                    // Rows with an empty number are skipped. Others are stripped of spaces and
                    // dashes, e.g. "+1 555-0100" becomes "+15550100".
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phoneNumber = replaceNumber(phoneNumber)
                        mobiles.mobile = phoneNumber
                        mobiles.name = phoneName

                        param.mobiles?.add(mobiles)
                    }
                }
            }
            cursor.close()
        }, {
            viewModel.searchByMobiles(param)

        }, {
            viewModel.searchByMobiles(param)
        })

    }

    companion object {
        const val TAG = "zwt"
        const val REQUEST_CODE = 9918

        /**
         * 启动添加好友界面
         * Starter of Add Friend Activity
         * @param activity activity instance
         * @param type type
         */
        fun startActivity(activity: Activity, type: Int) {
            // The screen opens only after the READ_CONTACTS permission check passes; type goes in
            // the "data" extra.
            activity.checkPermission({
                val intent = Intent(activity, SearchFriendActivity::class.java)
                intent.putExtra("data", type)
                activity.startActivity(intent)
            }, Manifest.permission.READ_CONTACTS)

        }

        /**
         * Uses the same permission gate but passes isBackHome instead, so type stays 0.
         */
        fun startActivity(activity: Activity, isBackHome: Boolean) {
            activity.checkPermission({
                val intent = Intent(activity, SearchFriendActivity::class.java)
                intent.putExtra("isBackHome", isBackHome)
                activity.startActivity(intent)
            }, Manifest.permission.READ_CONTACTS)


        }
    }
}
