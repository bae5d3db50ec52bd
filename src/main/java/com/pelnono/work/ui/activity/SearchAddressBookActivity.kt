/*
 * Lets the user look up phone contacts, see which of them match accounts, and invite a number by
 * SMS or open a chat with an account. The per-user key "auth_phone"+userId in mmkv, together with
 * the READ_CONTACTS permission, decides whether initBottomToolBar loads contacts or asks for
 * authorization. initData reads every phone row on the IO dispatcher, strips spaces and dashes,
 * then hands the list to viewModel.checkAccounts on the main thread. The view model's LiveData
 * (addressBookResults, searchResults, personnelResult) then drives the adapter, the empty view and
 * the chat screen. Typing filters the adapter, and inviting stores the number in mobile for the
 * later personnelResult callback.
 */
package com.pelnono.work.ui.activity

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
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.model.param.InvitePersonnelsParam
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.CheckAccountMobiles
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivitySearchBinding
import com.pelnono.work.ui.adapter.SearchAddressBookAdapter
import com.pelnono.work.viewmodel.SearchAddressBookViewModel
import app.logging.Logger
import callbacks.SearchResultListener
import kotlinx.android.synthetic.main.activity_search.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchAddressBookActivity : BaseBindActivity<ActivitySearchBinding>() {
    val viewModel by viewModels<SearchAddressBookViewModel>()
    /**
     * Read once, when the activity is constructed. It makes the authorization flag per user: for
     * userId 42 the key is "auth_phone42".
     */
    private var userId = App.instance.getUserInfo.id//当前登录用户的id
    /**
     * Stays 0 when the caller sent no "departmentId" extra. It is copied into every invite param.
     */
    private var departmentId: Long = 0
    /**
     * Set by inviteByMobile before the dialog opens, so the personnelResult observer can pass the
     * same number to the chat screen.
     */
    var mobile: String? = null//互联用户的手机号
    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.external_add_byphone)
        edt_search_bar?.hint = getString(R.string.app_address_book_search_hint)
        emptyView = baseEmptyView
        // The listener routes row actions. Invite acts only for numbers without an account, and
        // the avatar opens a chat with conversation type 2.
        adapter = SearchAddressBookAdapter(true, object : SearchResultListener {
            override fun onClickInvite(model: SearchModel) {
                // Rows whose account already exists ignore the invite click.
                if (!model.exist) {
                    inviteByMobile(model.mobile)
                }
            }

            override fun onClickAddFriend(model: SearchModel) {
                Logger.logWarn("sgl", "onClickAddFriend")
            }

            override fun onClickAvatar(item: SearchModel) {
                // The platform string picks between the app router and ChatActivity. Both receive
                // the same user id, nick name, avatar and type 2.
                if (App.instance.getPlatform() == "HugouWork") {
                    AppRouter.openChatDetail(item.userId, 2, item.nickName, item.avatar)
                } else {
                    ChatActivity.startActivity(this@SearchAddressBookActivity, item.userId, item.nickName, item.avatar, 2)
                }
            }

        })
        baseRecyclerView?.init(adapter)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)

        // The same adapter supplies the sticky section headers as well as the rows.
        baseRecyclerView?.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        observeData()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        //初始化底部工具栏
        val list: ArrayList<BottomMenuEntity> = ArrayList<BottomMenuEntity>()
        // A missing key reads as false, so a user who never authorized lands in the else branch.
        val isAuthPhone: Boolean = App.instance.mmkv.decodeBool("auth_phone" + userId)
        item_search_llyt?.visibleOrGone(isAuthPhone)
        // Both the stored flag and the runtime permission are required. A granted permission
        // without the flag still shows the authorization dialog.
        if (XXPermissions.isHasPermission(this, Manifest.permission.READ_CONTACTS) && isAuthPhone) {
            initData()
            // 取消授权使用手机通讯录
            list.add(BottomMenuEntity(R.string.iconfont_remove, R.string.un_authorize_use_mobile_phone))
            Logger.logWarn(
                TAG,
                "搜索通讯录 批量添加--list.add(BottomMenuEntity(R.string.iconfont_batch, R.string.add_member_menu_batch))"
            )
        } else {
            emptyView?.setState(EmptyView.Status.NO_DATA)
            emptyView?.setEmptyMsg(R.string.no_auth_phone)
            // 授权使用手机通讯录
            list.add(BottomMenuEntity(R.string.iconfont_authority, R.string.authorize_use_mobile_phone))
            // The dialog opens on every entry while authorization is missing.
            authDialog() //授权
        }
        getBottomToolBar()?.setBottomMenus(list)
        // Menu items are matched by their text resource id. The handler captures the list built
        // above, so clearing and refilling it replaces the visible menu.
        getBottomToolBar()?.setItemClickListener { _, item, _ ->
            when (item.text) {
                // 授权
                R.string.authorize_use_mobile_phone -> {
                    authDialog()
                }

                // 取消授权
                R.string.un_authorize_use_mobile_phone -> {
                    // Clearing the flag hides search and shows the no-authorization message. The
                    // loaded data is not cleared here.
                    App.instance.mmkv.encode("auth_phone" + userId, false)
                    item_search_llyt?.visibleOrGone(false)
                    emptyView?.setState(EmptyView.Status.NO_DATA)
                    emptyView?.setEmptyMsg(R.string.no_auth_phone)
                    list.clear()
                    list.add(BottomMenuEntity(R.string.iconfont_authority, R.string.authorize_use_mobile_phone))
                    getBottomToolBar()?.setBottomMenus(list)
                }

                R.string.add_member_menu_batch -> {
                    // 批量添加
                    ToastUtils.success(R.string.add_member_menu_batch)
                }
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        departmentId = intent.getLongExtra("departmentId", 0L)
    }

    /**
     * Both streams replace the whole adapter list. An empty result shows NO_DATA, and anything
     * else dismisses the empty view.
     */
    override fun getData() {
        viewModel.searchResults.observe(this) {
            adapter.mDatas = it
            adapter.notifyDataSetChanged()
            emptyView?.setState(
                if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
            )
            // The message is set even when the view is dismissed, so a later NO_DATA state shows
            // the generic text.
            emptyView?.setEmptyMsg(R.string.no_data)
        }
        viewModel.addressBookResults.observe(this) {
            adapter.mDatas = it
            adapter.notifyDataSetChanged()
            // Address book results hide the search-click row that offers inviting the typed text.
            b.searchClick.gone()
            baseEmptyView?.setState(
                if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
            )
        }
    }

    private fun observeData() {
        viewModel.run {
            // A null personnel value is ignored. Otherwise the enterprise chat opens for that user
            // with the number saved in mobile.
            personnelResult.observe(this@SearchAddressBookActivity) { personnel ->
                personnel?.also {
                    EnterpriseChatActivity.startActivity(
                        this@SearchAddressBookActivity,
                        it.userId,
                        mobile,
                        null,
                        2,
                        true
                    )
                }
            }
        }
    }

    /**
     * 通过手机号邀请
     */
    private fun inviteByMobile(mobil:String) {
        // An empty number shows an error toast and leaves mobile unchanged.
        if (mobil.isEmpty()) {
            ToastUtils.error(R.string.error_phone_empty_hint)
            return
        } else {
            mobile = mobil
        }
        CommonConfirmDialog(this).apply {
            setConfirmText(R.string.sure_add)
            setData(R.string.is_invite_by_sms)
            setSureResponse {
                val param = InvitePersonnelsParam()
                param.apply {
                    // The number doubles as the invitee's name because no contact name is
                    // available here.
                    setName(mobil)
                    setMobile(mobil)
                    setDepartmentId(this@SearchAddressBookActivity.departmentId)
                }
                viewModel.invitePersonnels(this@SearchAddressBookActivity, param)
            }
        }.show()

    }

    private fun initData() {
        // The mobiles list starts empty and is filled on the IO thread before it is sent.
        val param = CheckAccountParam(ArrayList<CheckAccountMobiles>(), true, true)
        lifecycleScope.launch(Dispatchers.IO) {
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            )
            // No selection, so every phone row is returned. A contact with two numbers yields two
            // entries. The !! throws if the provider returns no cursor.
            val phones = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null
            )!!
            val count = phones.count
            for (i in 0 until count) {
                val mobiles = CheckAccountMobiles()
                // Rows are visited by absolute position from 0 to count-1.
                phones.moveToPosition(i)
                val nameIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val name = phones.getString(nameIndex)
                val phone = phones.getString(phoneIndex)
                // Rows without a number are skipped. The name is copied as it is and may be null.
                if (!TextUtils.isEmpty(phone)) {
                    mobiles.mobile = replaceNumber(phone)
                    mobiles.name = name
                    param.mobiles?.add(mobiles)
                }
            }
            // The cursor is closed before switching threads, since only param is needed
            // afterwards.
            phones.close()
            withContext(Dispatchers.Main) {
                // The view model is called on the main thread, after the whole address book has
                // been read.
                viewModel.checkAccounts(param)
            }
        }
    }

    /**
     * Assigned in initView. Touching it earlier throws.
     */
    lateinit var adapter: SearchAddressBookAdapter
    /**
     * Holds baseEmptyView once initView runs. Until then the ?. calls do nothing.
     */
    private var emptyView: EmptyView? = null

    /**
     * Removes only spaces and dashes, so "12 34-56" becomes "123456". Plus signs and brackets are
     * kept.
     */
    private fun replaceNumber(phone: String): String {
        var phone: String = phone
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replace(" ", "")
            phone = phone.replace("-", "")
        }
        return phone
    }

    /**
     * 授权通讯录弹框
     */
    private fun authDialog() {
        // Cancelling only shows the no-authorization message. Confirming goes on to the permission
        // request.
        CommonConfirmDialog(this).apply {
            setTitle(R.string.pop_title_normal)
            setData(getString(R.string.auth_phone_hint))
            setConfirmText(R.string.confirm_auth)
            setCancelResponse {
                emptyView?.setState(EmptyView.Status.NO_DATA)
                emptyView?.setEmptyMsg(R.string.no_auth_phone)
            }
            setSureResponse {
                authPhone()
            }
        }.show()
    }

    /**
     * 授权通讯录
     */
    private fun authPhone() {
        // On grant, contacts are loaded, the menu switches to the revoke item, the flag is stored
        // as true and the search row is shown.
        checkPermission({
            val list: ArrayList<BottomMenuEntity> = ArrayList<BottomMenuEntity>()
            initData()
            list.add(BottomMenuEntity(R.string.iconfont_remove, R.string.un_authorize_use_mobile_phone))
            Logger.logWarn(TAG, "list.add(BottomMenuEntity(R.string.iconfont_batch, R.string.add_member_menu_batch))")
            getBottomToolBar()?.setBottomMenus(list)
            App.instance.mmkv.encode("auth_phone" + userId, true)
            item_search_llyt?.visibleOrGone(true)
        }, Manifest.permission.READ_CONTACTS)
    }

    override fun bindEventListener() {
        edt_search_bar?.run {
            // With no IME action, the keyboard's action key does not trigger a search.
            imeOptions = EditorInfo.IME_ACTION_NONE
            //添加书写监听事件
            addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The full searchResults list is restored before filtering, so each keystroke
                    // filters from the complete list. If the value is null, the !! throws, the
                    // error is logged, and the filter runs on the current data.
                    try {
                        adapter.mDatas = viewModel.searchResults.value!!
                    } catch (e: Exception) {
                        Logger.logWtf("ex:$e")
                    }
                    // A null sequence becomes the text "null" here, because toString on a nullable
                    // receiver does not throw.
                    adapter.filter.filter(s.toString())
                    b.searchClick.visibility = View.GONE
                    if (b.searchClick.visibility == View.VISIBLE) {
                        var str = getString(R.string.addressbook_friend_search) + s
                        b.searchKey.text = KeyWordUtils.matcherSearchTitle(
                            ContextCompat.getColor(this@SearchAddressBookActivity.context, R.color.color_bg_4e7fff),
                            str,
                            s!!.toString()
                        )
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    Logger.logWtf("beforeTextChanged")
                }

                override fun afterTextChanged(s: Editable?) {
                    Logger.logWtf("afterTextChanged")
                }
            })
        }


        // The single-click guard keeps rapid taps from opening more than one invite dialog. The
        // typed search text is used as the number.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                inviteByMobile(adapter.searchContent.toString())
            }
        }.setViews(b.searchClick)
    }

    companion object {
        /**
         * Request code passed to startActivityForResult, which the caller uses to match the
         * result.
         */
        const val REQUESTCODE = 9918
        const val TAG = "zwt"
        fun startActivity(activity: Activity, departmentId: Long) {
            val intent = Intent(activity, SearchAddressBookActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    /**
     * Enables the bottom toolbar that initBottomToolBar and authPhone fill with menu items.
     */
    override fun showBottomToolBar(): Boolean = true
}
