/*
 * Loads the phone's contacts, asks a view model which numbers belong to accounts, and lists the
 * results with sticky headers, a live text filter and actions to add a contact or invite a number.
 * Contacts are read only when READ_CONTACTS is granted and a per-user consent flag is stored in
 * MMKV under "auth_phone" plus the user id. authPhone, initBottomToolBar and the un-authorize menu
 * item all read or write that flag. The view model's LiveData observers and the search TextWatcher
 * each replace adapter.mDatas, so the list shows whichever of them ran last. Empty-state updates
 * go through the nullable emptyView, which initView looks up.
 */
package com.pelnono.work.external.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.hjq.permissions.XXPermissions
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.model.param.InvitePersonnelsParam
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.CheckAccountMobiles
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.utils.CommonUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivitySearchBinding
import com.pelnono.work.external.adapter.ExternalSearchAddressBookAdapter
import com.pelnono.work.external.model.parm.AddExternalParam
import external.contact.ExternalContactApi as ExternalApi
import com.pelnono.work.external.viewmodel.ExternalSearchAddressBookViewModel
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.utils.BusinessUtil
import callbacks.SearchResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class   ExternalSearchAddressBookActivity : BaseBindActivity<ActivitySearchBinding>() {

    /**
     * Created in initView; the observers, the TextWatcher and the click listener all dereference
     * it, so using it before initView throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ExternalSearchAddressBookAdapter
    private var emptyView: EmptyView? = null
    private val searchViewModel: ExternalSearchAddressBookViewModel by viewModels()
    private val externalViewModel: ExternalViewModel by viewModels()
    /**
     * One shared instance: each add-friend click overwrites its name, customerUserId and mobile
     * before sending it.
     */
    val addExternalParm: AddExternalParam = AddExternalParam()
    /**
     * Read once, when the activity is constructed; it forms the consent key, so id 42 gives
     * "auth_phone42".
     */
    private val currentUserId: Long = App.getInstance().getUserInfo.id

    /**
     * Cancelling leaves the list in the no-authorization empty state; confirming moves on to the
     * runtime permission request in authPhone.
     */
    private fun authDialog() {
        CommonConfirmDialog(this).apply {
            this.setTitle(R.string.pop_title_normal)
            this.setData(getString(R.string.auth_phone_hint))
            this.setConfirmText(R.string.confirm_auth)
            this.setCancelResponse {
                emptyView?.setState(EmptyView.Status.NO_DATA)
                emptyView?.setEmptyMsg(R.string.no_auth_phone)
            }
            this.setSureResponse {
                this@ExternalSearchAddressBookActivity.authPhone()
            }
        }.show()
    }

    /**
     * 同意授权读取通讯录权限
     */
    private fun authPhone() {
        // Only when the permission is granted does this load contacts, switch the bottom menu to
        // the single un-authorize entry and store consent as true.
        checkPermission(
                this,
                granted = {
                    val bottomMenus: ArrayList<BottomMenuEntity> = ArrayList()
                    initData()
                    bottomMenus.add(BottomMenuEntity(R.string.iconfont_remove, R.string.un_authorize_use_mobile_phone))
                    bottomToolBar?.setBottomMenus(bottomMenus)

                    //保存同意授权信息
                    App.getInstance().mmkv.encode("auth_phone$currentUserId", true)
                },
                permissions = arrayOf(Manifest.permission.READ_CONTACTS)
        )
    }

    /**
     * 获取通讯录内容，并加载出来
     */
    private fun initData() {
        // The contacts query and the per-row loop run on the IO dispatcher, not on the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val checkAccountParm = CheckAccountParam(ArrayList(), true, false)
            val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            )
            // If the query returns null the loop is skipped, but checkAccount below still runs
            // with an empty mobile list.
            contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)?.let { phones ->
                val phoneCount = phones.count
                if (phoneCount > 0) {
                    for (i in 0 until phoneCount) {
                        val checkAccountMobiles = CheckAccountMobiles()
                        phones.moveToPosition(i)

                        //取得电话号码和名字 联系人姓名和电话
                        val indexName = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        // The column indexes are looked up again on every row, although they stay
                        // the same for the whole cursor.
                        val indexNumber = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val phoneName = phones.getString(indexName)
                        var phoneNumber = phones.getString(indexNumber)
                        // The length test applies to the raw string before normalising: "12345" is
                        // dropped, while "12-34 5" (7 characters) passes and is sent as "12345".
                        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length >= 7) {
                            //替换 phoneNumber---
                            checkAccountMobiles.mobile = replaceNumber(phoneNumber)
                            checkAccountMobiles.name = phoneName
                            // Because of the safe call, nothing is collected if mobiles is null.
                            checkAccountParm.mobiles?.add(checkAccountMobiles)
                        }
                    }
                }
                // Closed after the loop; the cursor isn't used after this point.
                phones.close()
            }

            //给viewModel传入 数据 查询数据 之后回到viewModel的观察者中将数据添加到adapter
            searchViewModel.checkAccount(checkAccountParm)
        }

    }


    /**
     * The number goes to CommonUtils.sendSms with no local check; it may be null.
     */
    private fun inviteBySms(phone: String?) {
        //短信邀请 走的短信通道
        CommonUtils.instance.sendSms(this, phone)
    }

    /**
     * The SMS goes out only if the user confirms; dismissing the dialog sends nothing.
     */
    private fun showInviteSmsDialog(phone: String?) {
        CommonConfirmDialog(this).apply {
            this.setConfirmText(R.string.sure_add)
            this.setData(R.string.is_invite_by_sms)
            this.setSureResponse {
                inviteBySms(phone)
            }
        }.show()
    }

    /**
     * An empty string shows an error toast and sends no request; otherwise the number is used as
     * both name and mobile.
     */
    private fun inviteMobile(mobil: String) {
        if (mobil.isEmpty()) {
            ToastUtils.error(R.string.error_phone_empty_hint)
            return
        }

        val invitePersonnelsParm = InvitePersonnelsParam()
        invitePersonnelsParm.name = mobil
        invitePersonnelsParm.mobile = mobil
        searchViewModel.invitePersonnels(invitePersonnelsParm)
    }


    /**
     * 观察数据
     */
    private fun observeData() {
        //短信邀请
        searchViewModel.smsInviteMobile.observe(this, Observer { t ->
            if (t != null) {
                // Null values are ignored, so only a non-null number the view model posts opens
                // the SMS prompt.
                showInviteSmsDialog(t)
            }
        })
        //观察返回的结果
        searchViewModel.accountList.observe(this, Observer<MutableList<SearchModel>> {
            // The whole list is replaced and fully redrawn rather than updated item by item.
            adapter.mDatas = it
            adapter.notifyDataSetChanged()
            // With an empty result the no-data view is shown; otherwise the empty view is
            // dismissed.
            emptyView?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        })

        //邀请 返回的 数据集合
        searchViewModel.inviteResultList.observe(this, Observer { t ->
            adapter.mDatas = t
            // Invite results replace the contact results in the same adapter, and the search
            // action row is hidden.
            adapter.notifyDataSetChanged()
            b.searchClick.gone()
            emptyView?.setState(if (t.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        })
        searchViewModel.userByKey.observe(this, Observer { t ->
            if (t != null) {
                // A non-null user is passed to searchClickHandler, which only logs it.
                searchClickHandler(t)
            }
        })
    }


    /**
     * 保证手机号的格式
     * @param number
     * @return
     */
    private fun replaceNumber(number: String): String {
        // A null or empty input is returned as it is.
        var phoneNumber: String = number
        if (!TextUtils.isEmpty(number)) {
            // Every space and then every hyphen is removed; other characters stay, so "+86
            // 138-0000" becomes "+861380000".
            phoneNumber = number.replace(" ".toRegex(), "")
            phoneNumber = phoneNumber.replace("-".toRegex(), "")
        }
        return phoneNumber
    }


    private fun searchClickHandler(it: GetUserByKey) {
        // The lookup result isn't used beyond this log line.
        Logger.logWtf("searchClickHandler$it")

    }

    override fun bindEventListener() {
        val edtSearchBar = findViewById<ClearEditText>(R.id.edt_search_bar)
        // IME_ACTION_NONE attaches no editor action to the keyboard; search runs from
        // onTextChanged instead.
        edtSearchBar?.imeOptions = EditorInfo.IME_ACTION_NONE
        edtSearchBar?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                Logger.logWtf("afterTextChanged")
            }

            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.logWtf("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                emptyView?.setState(EmptyView.Status.DISMISS)
                // The full checked list is restored before filtering, so each query filters all
                // accounts and not the last filtered or invite result; if accountList has no value
                // yet, the !! throws, the exception is caught and logged, and filtering runs on
                // whatever mDatas already held.
                try {
                    adapter.mDatas = searchViewModel.accountList.value!!
                }catch (e:Exception) {
                    Logger.logWtf("ex:$e")
                }
                adapter.filter.filter(s.toString())

                // The "search for" row appears only while the query is non-empty.
                b.searchClick.visibility = if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
                val searchContent = getString(R.string.addressbook_friend_search) + s
                // The title is the prefix string plus the query, with the query highlighted in the
                // theme blue.
                b.searchKey.text = KeyWordUtils.matcherSearchTitle(ContextCompat.getColor(context, R.color.color_bg_4e7fff), searchContent, s!!.toString())
            }

        })

        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Whatever the adapter holds as searchContent is sent as the mobile number; an
                // empty value ends in the error toast in inviteMobile.
                this@ExternalSearchAddressBookActivity.inviteMobile(adapter.searchContent.toString())
            }

        }.setViews(b.searchClick)
    }

    /**
     * Contacts load at once only if the permission is held and the stored flag is true; MMKV reads
     * a missing key as false, so a first visit lands in the else branch and prompts.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()

        val bottomMenus: ArrayList<BottomMenuEntity> = ArrayList()
        val authPhoneDialog = App.getInstance().mmkv.decodeBool("auth_phone$currentUserId")
        if (XXPermissions.isHasPermission(this@ExternalSearchAddressBookActivity, Manifest.permission.READ_CONTACTS) && authPhoneDialog) {

            initData()
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_remove, R.string.un_authorize_use_mobile_phone))
        } else {
            emptyView?.setState(EmptyView.Status.NO_DATA)
            emptyView?.setEmptyMsg(R.string.no_auth_phone)
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_authority, R.string.authorize_use_mobile_phone))
            authDialog()
        }
        bottomToolBar?.setBottomMenus(bottomMenus)
        // Items are told apart by their text resource id, not by their position.
        bottomToolBar?.setItemClickListener { _, item, _ ->
            when (item.text) {
                R.string.add_member_menu_batch -> {
                    // Batch add only shows a toast here.
                    ToastUtils.success(R.string.add_member_menu_batch)
                }
                R.string.authorize_use_mobile_phone -> {
                    authDialog()
                }
                R.string.un_authorize_use_mobile_phone -> {
                    // Only the stored flag is cleared; the system permission stays granted and the
                    // rows already loaded stay in the adapter.
                    App.getInstance().mmkv.encode("auth_phone$currentUserId", false)
                    emptyView?.setState(EmptyView.Status.NO_DATA)
                    emptyView?.setEmptyMsg(R.string.no_auth_phone)

                    // This is the same list built at the start of this method, captured by the
                    // lambda, so it is cleared before the authorize entry is put back.
                    bottomMenus.clear()
                    bottomMenus.add(BottomMenuEntity(R.string.iconfont_authority, R.string.authorize_use_mobile_phone))
                    bottomToolBar?.setBottomMenus(bottomMenus)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.search)
        emptyView = findViewById(R.id.baseEmptyView)

        adapter = ExternalSearchAddressBookAdapter(true, object : SearchResultListener {
            override fun onClickAvatar(item: SearchModel) {
                TODO("not implemented")
            }

            override fun onClickAddFriend(item: SearchModel) {
                // Adding needs an enterprise on the current business table; without one the click
                // does nothing.
                val mine = BusinessUtil.getInstance().enterpriseTable
                if (mine != null && mine.enterprise != null) {
                    addExternalParm.name = item.name
                    addExternalParm.customerUserId = item.userId
                    addExternalParm.mobile = item.mobile
                    // A status of 0 counts as success; any other status ends with no toast and no
                    // change to the row.
                    ExternalApi.addExternalContact(addExternalParm.getBody())
                            .io_main()
                            .subscribeBy(onSuccess = {
                                if (it?.status == 0) {
                                    ToastUtils.success(R.string.add_friend_success)
                                    // The row is marked as added only once the request succeeds.
                                    item.add = true
                                    adapter.notifyDataSetChanged()
                                }
                            }, onError = {
                                //处理异常提示
                                ToastUtils.error(it)
                            })
                }
            }

            override fun onClickInvite(item: SearchModel) {
                // People already in the enterprise get an error naming them; anyone else is
                // invited by mobile.
                if (item.exist) {
                    ToastUtils.error(getString(R.string.had_in_enterprise, item.name))
                } else {
                    val mobile = item.mobile
                    inviteMobile(mobile)
                }

            }
        })
        // The adapter is attached before the sticky-header decoration below, which reads header
        // data from the same adapter.
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
        this.emptyView?.setState(EmptyView.Status.DISMISS)
        //设置 粘着头部
        val headersDecoration = StickyRecyclerHeadersDecoration(adapter)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.addItemDecoration(headersDecoration)

        //绑定click监听
        adapter.setItemClickListener { _, _, _ ->
        }

        // The observers are bound to this activity's lifecycle, so updates are delivered only
        // while it is active.
        observeData()
    }

    companion object {
        fun startActivity(activity: Activity) {
            // The activity is opened only after READ_CONTACTS is granted, and it is started for a
            // result with REQUESTCODE.
            checkPermission(
                    activity,
                    granted = {
                        val intent = Intent(activity, ExternalSearchAddressBookActivity::class.java)
                        activity.startActivityForResult(intent, REQUESTCODE)
                    },
                    permissions = arrayOf(Manifest.permission.READ_CONTACTS)
            )
        }

        const val REQUESTCODE = 9918
    }

    override fun getLayoutId(): Int = R.layout.activity_search

    /**
     * Returning true turns on the bottom toolbar, which initBottomToolBar fills with the authorize
     * or un-authorize entry.
     */
    override fun showBottomToolBar(): Boolean = true

}
