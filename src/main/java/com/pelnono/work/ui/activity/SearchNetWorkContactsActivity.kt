/*
 * Lets a user type a keyword and then either invite a phone number into a department or look up an
 * account and open a chat with it. afterTextChanged stores the keyword and shows an "add directly"
 * row with the keyword highlighted. Tapping that row checks whether the keyword is a phone number.
 * A phone number gets a confirm dialog and an SMS invite, and the result comes back through
 * personnelResult. Any other keyword is looked up by account, and the chat opens straight from the
 * response.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.permission.UserApiClient as UserApi
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.model.param.InvitePersonnelsParam
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivitySearchBinding
import com.pelnono.work.viewmodel.SearchAddressBookViewModel

class SearchNetWorkContactsActivity: BaseBindActivity<ActivitySearchBinding>(), TextWatcher {

    /**
     * Stays 0 when the launching intent carries no department extra.
     */
    private var departmentId: Long = 0 //部门id

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun getIntentData() {
        super.getIntentData()
        // The current value is the default, so a missing extra leaves it at 0.
        departmentId = intent.getLongExtra(CODE, departmentId)
    }

    val viewModel by lazy { ViewModelProvider(this).get(SearchAddressBookViewModel::class.java) }

    /**
     * Found in initView; the safe call in bindEventListener attaches the text watcher only once
     * this is set.
     */
    private var searchEditText: ClearEditText? = null

    /**
     * Holds the latest text from the search box and is null until the first edit.
     */
    private var keyword: String? = null

    /**
     * Worked out again from the keyword on each tap of the search row.
     */
    private var isPhoneNumber = false

    override fun initValue() {
        super.initValue()
        observeData()
    }

    private fun observeData() {
        // Fires after an invite succeeds; it opens the chat using the invited user's id with the
        // typed keyword as the name and no avatar.
        viewModel.personnelResult.observe(
            this,
            { bean ->
                bean?.let {
                    EnterpriseChatActivity.startActivity(
                        this,
                        it.userId,
                        keyword,
                        null,
                        2,
                        true,
                    )
                }
            }
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        keyword = s?.toString()
        // The "add directly" row is visible only while the box has text.
        b.searchClick.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Typing "abc" gives the title "直接添加abc", and the matched "abc" part is drawn in the
        // accent color.
        val searchTitle = "直接添加" + s
        b.searchKey.text = KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(context, R.color.color_bg_4e7fff),
            searchTitle,
            s!!.toString()
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchEditText?.addTextChangedListener(this)
        b.searchClick.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Does nothing while keyword is still null, before any text has been entered.
                keyword?.let {
                    isPhoneNumber = it.isPhoneNum()
                    searchOrInvite()
                }
            }

        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.search_network_contacts)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        searchEditText = findViewById<ClearEditText>(R.id.edt_search_bar)
        // Removes the keyboard's action key, so a search starts only from a tap on the row.
        searchEditText?.imeOptions = EditorInfo.IME_ACTION_NONE
    }

    /**
     * 根据输入进行好友查询或邀请人员加入企业
     */
    private fun searchOrInvite() {
        if (isPhoneNumber) {
            //合法手机号
            val inviteStaffDialog = CommonConfirmDialog(this)
            inviteStaffDialog.setConfirmText(R.string.sure_add)
            inviteStaffDialog.setData(R.string.is_invite_by_sms)
            inviteStaffDialog.setSureResponse {
                val param = InvitePersonnelsParam()
                // Only the number is known, so it fills both the name and the mobile fields.
                param.name = keyword ?: ""
                param.mobile = keyword ?: ""
                param.departmentId = departmentId
                viewModel.invitePersonnels(this, personnelsParam = param)
            }
            inviteStaffDialog.show()
        } else {
            //昵称/账号
            val key = App.instance.getUserInfo.key
            // Looks up by the signed-in user's key and the keyword. A response with no userInfo
            // shows the "account not found" toast, and a failed request shows its error.
            UserApi.getUserByKey("", key, keyword ?: "")
                .io_main()
                .subscribeBy(onNext = {
                    val person = it?.userInfo
                    person?.let { p ->
                        EnterpriseChatActivity.startActivity(
                            this,
                            p.id,
                            p.nickName,
                            p.avatar,
                            2,
                            true
                        )
                    } ?: ToastUtils.error(R.string.search_account_empty_tip)
                }, onError = { e ->
                    ToastUtils.error(e)
                })
        }
    }

    companion object {
        /**
         * Extra key shared by startActivity and getIntentData.
         */
        private const val CODE = "departmentId"

        fun startActivity(
            activity: Activity,
            departmentId: Long
        ) {
            val intent = Intent(
                activity,
                SearchNetWorkContactsActivity::class.java
            )
            intent.putExtra(CODE, departmentId)
            activity.startActivity(intent)
        }
    }
}
