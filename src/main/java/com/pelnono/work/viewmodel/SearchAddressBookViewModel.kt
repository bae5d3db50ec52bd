/*
 * Turns a mobile-number lookup into the list for the address-book search screen, and sends
 * invitations by mobile. checkAccounts uploads the numbers and sorts the accounts with registered
 * ones first. It then splits them into members and invite candidates and publishes the joined list
 * on searchResults. invitePersonnels publishes the invited personnel on personnelResult and shows
 * a toast when none is returned or the call fails.
 */
package com.pelnono.work.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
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
import com.pelnono.work.model.entity.PersonnelsBean
import app.enterprise.EnterpriseApi
import app.permission.UserApiClient
import java.util.Collections
import java.util.HashSet

class SearchAddressBookViewModel : BaseViewModel() {

    /**
     *   获取通讯录的账号信息结果
     * */
    val searchResults = MutableLiveData<ArrayList<SearchModel>>()
    val addressBookResults = MutableLiveData<ArrayList<SearchModel>>()
    private val userByKeyData = MutableLiveData<GetUserByKey>()
    val personnelResult = MutableLiveData<PersonnelsBean>()

    private fun getInviteItemTip() = App.instance.baseContext.getString(R.string.invite_item_tip)

    /**
     * Registered accounts with user info whose id is new to set go to userList, labelled as
     * enterprise members and showing the user's avatar and nickname. Everything else goes to
     * noUserList with the invite tip, including later accounts that repeat an id already in set.
     */
    private fun classifyAccounts(
        it: ArrayList<AddressBooksAccount>?,
        set: HashSet<Long>,
        userList: ArrayList<SearchModel>,
        noUserList: ArrayList<SearchModel>
    ) {
        it!!.forEach { account ->
            val model = SearchModel()

            model.exist = account.isExist
            model.type = 2
            model.mobile = account.mobile
            model.nickName = account.name
            model.name = account.name
            if (account.isExist && account.userInfo != null) {
                // 已注册的用户按用户 id 去重
                if (set.add(account.userInfo?.id!!)) {
                    model.userId = account.userInfo?.id ?: 0
                    model.avatar = account.userInfo?.avatar ?: ""
                    model.nickName = account.userInfo?.nickName ?: ""
                    model.name = account.userInfo?.nickName ?: ""
                    model.nameCode =
                        App.instance.baseContext.getString(R.string.enterprise_member)
                    userList.add(model)
                } else {
                    model.nameCode = getInviteItemTip()
                    noUserList.add(model)
                }
            } else {
                model.nameCode = getInviteItemTip()
                noUserList.add(model)
            }
        }
    }
    private fun sortAccountList(arrayList: ArrayList<AddressBooksAccount>?) {
        if (arrayList != null) {
            // Collections.sort is stable, so registered accounts move to the front while each
            // group keeps its server order; for example not, yes, not, yes becomes yes, yes, not,
            // not.
            Collections.sort(arrayList) { account1: AddressBooksAccount, account2: AddressBooksAccount ->
                compareExistence(account1, account2)
            }
        }
    }

    private fun compareExistence(
        account1: AddressBooksAccount,
        account2: AddressBooksAccount
    ): Int {
        val exist1 = account1.isExist
        val exist2 = account2.isExist
        // Orders by the isExist flag alone: -1 when only account1 exists, 1 when only account2
        // exists, 0 when both or neither do.
        return if (exist1 xor exist2) {
            if (account1.isExist) -1 else 1
        } else {
            0
        }
    }

    /**
     * 上传电话号码至服务器,查询对应的用户信息
     */
    fun checkAccounts(checkAccountParam: CheckAccountParam) {

        val accountsList = arrayListOf<SearchModel>()
        // This set is created per call, so duplicate user ids are removed only within one lookup.
        val set = hashSetOf<Long>()
        add(UserApiClient
            .getUserByMobiles(getSegment(), App.instance.getUserInfo.key, checkAccountParam.getBody())
            .io_main()
            .subscribeBy({
                // Sorting first puts repeated registered accounts ahead of unregistered ones
                // inside noUserList.
                sortAccountList(it)

                val userList = arrayListOf<SearchModel>()
                val noUserList = arrayListOf<SearchModel>()
                classifyAccounts(it, set, userList, noUserList)
                accountsList.addAll(userList)
                accountsList.addAll(noUserList)
                searchResults.value = accountsList
            }, {
                // On failure the list is still empty, so observers receive an empty result rather
                // than nothing.
                searchResults.value = accountsList
            }))
    }

    fun invitePersonnels(context: Context, personnelsParam: InvitePersonnelsParam) {
        add(EnterpriseApi
            .invitePersonnelByMobile(App.instance.getUserInfo.key, personnelsParam.getBody())
            .io_main()
            .subscribeBy({
                personnelResult.value = it?.personnel
                // personnelResult is set to null first, then the waiting-apply success toast is
                // shown.
                if (it?.personnel == null) {
                    ToastUtils.success(context.getString(R.string.enterprise_invite_waitting_apply))
                }
            }, {
                ToastUtils.error(it)
            })
        )
    }

}
