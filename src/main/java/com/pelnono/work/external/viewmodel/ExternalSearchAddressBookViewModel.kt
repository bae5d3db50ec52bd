/*
 * Backs a search over the phone book for outside contacts. checkAccount sends the numbers to the
 * server and publishes one entry per returned account in accountList. invitePersonnels invites one
 * number to the enterprise. It then publishes either the member it got or the number to invite by
 * SMS. Both calls hand their subscription to add and report only through LiveData set in their
 * callbacks.
 */
package com.pelnono.work.external.viewmodel

import androidx.lifecycle.MutableLiveData
import app.enterprise.EnterpriseApi
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils.getSegment
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.param.InvitePersonnelsParam
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.work.R

/**
 * 外部联系人 通讯录搜索: matches the phone book's numbers against accounts and invites a number
 * to the enterprise.
 */
class ExternalSearchAddressBookViewModel : BaseViewModel() {

    /** The phone book's entries, registered accounts first (a failed query gives an empty list). */
    val accountList = MutableLiveData<MutableList<SearchModel>>()

    /** The entry of a number invited to the enterprise. */
    val inviteResultList = MutableLiveData<MutableList<SearchModel>>()

    /** A number the server made no member for; the screen offers to invite it by SMS. */
    val smsInviteMobile = MutableLiveData<String?>()

    val userByKey = MutableLiveData<GetUserByKey>()

    /**
     * On success a null list counts as empty. sortedByDescending on the Boolean isExist is stable,
     * so [A unregistered, B registered, C unregistered] becomes [B, A, C], keeping phone-book
     * order within each group. On error, observers still get an empty list rather than nothing.
     */
    fun checkAccount(param: CheckAccountParam) {
        add(UserApiClient.getUserByMobiles(getSegment(), App.instance.getUserInfo.key, param.getBody())
            .subscribeBy(onSuccess = { accounts ->
                accountList.value = (accounts ?: arrayListOf()).sortedByDescending { it.isExist }.mapTo(ArrayList()) { toModel(it) }
            }, onError = {
                accountList.value = ArrayList()
            }))
    }

    /**
     * Every entry gets type 2 and the phone-book name as both name and nickName. The member label,
     * user id and avatar need both isExist and a userInfo. A registered account without userInfo
     * keeps exist true but gets the invite label.
     */
    private fun toModel(account: AddressBooksAccount): SearchModel {
        val model = SearchModel()
        model.exist = account.isExist
        model.type = 2
        model.mobile = account.mobile
        model.name = account.name
        model.nickName = account.name
        val user = account.userInfo
        if (account.isExist && user != null) {
            model.userId = user.id
            model.avatar = user.avatar
            model.nameCode = App.instance.getString(R.string.enterprise_member)
        } else {
            model.nameCode = App.instance.getString(R.string.invite_item_tip)
        }
        return model
    }

    fun invitePersonnels(param: InvitePersonnelsParam) {
        add(EnterpriseApi.invitePersonnelByMobile(App.instance.getUserInfo.key, param.getBody())
            .subscribeBy(onSuccess = { result ->
                val personnel = result?.personnel
                if (personnel == null) {
                    // If the answer is null or carries no personnel, this publishes the number the
                    // caller asked to invite, not one from the server.
                    smsInviteMobile.value = param.mobile
                } else {
                    val model = SearchModel()
                    model.exist = true
                    model.type = 2
                    model.userId = personnel.userId
                    model.name = personnel.name
                    model.mobile = personnel.mobile
                    model.avatar = personnel.avatar
                    model.nameCode = App.instance.getString(R.string.enterprise_member)
                    inviteResultList.value = arrayListOf(model)
                }
            }, onError = { ToastUtils.error(it) }))
    }
}
