/*
 * Builds the search lists for a user-search screen by merging three sources: local friends and
 * fans from the Room database, server matches for address-book mobiles, and single-user lookups by
 * key. searchByMobiles starts a database load and a network call that both write into one shared
 * searchList and one HashSet of user ids, so whichever finishes second sees the first one's
 * entries and duplicates are dropped. The searchFriend flag picks which database load runs and
 * whether already-related users are filtered out. Results reach observers through
 * accountsLiveData, searchLiveData and userLiveData, always set on the main-thread callbacks.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient as UserApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.BaseUserRelation
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.utils.UserCheckUtils
import java.util.Collections

open class SearchBaseViewModel : BaseViewModel() {

    /**
     * 搜索我的关注
     */
    var searchFriend: Boolean = false

    /**
     * Receives the merged contact and address-book list from searchByMobiles and
     * loadLocalRelations; the same ArrayList instance may be re-posted after it grows.
     */
    val accountsLiveData = MutableLiveData<ArrayList<SearchModel>>()

    val searchLiveData = MutableLiveData<ArrayList<SearchModel>>()

    val userLiveData = MutableLiveData<GetUserByKey>()

    /**
     * Label put in nameCode for entries that map to a registered user; phoneNameCode labels plain
     * address-book entries.
     */
    var friendNameCode = "互勾动态"

    var phoneNameCode = "手机通讯录"

    /**
     * When searchFriend is false every account counts as new; otherwise an account is new only if
     * no stored relation shares its user id.
     */
    private fun isNewAccount(book: AddressBooksAccount, allRelationList: ArrayList<UserRelationshipTable>):
            Boolean {
        if (!searchFriend) {
            return true
        }
        return !hasRelation(book, allRelationList)
    }

    private fun addContact(u: BaseUserRelation, contactsList: ArrayList<SearchModel>, z: Boolean) {
        val model = SearchModel()
        model.userId = u.id
        model.nameCode = friendNameCode
        model.exist = true
        model.friend = z
        UserCheckUtils.instance.loadUserOrDefault(u.id, {
            model.name = it.nickName ?: ""
            model.avatar = it.avatar
        })
        contactsList.add(model)
    }

    /**
     * Compares each relation's id with the account's user id; the !! relies on callers checking
     * userInfo for null first.
     */
    private fun hasRelation(book: AddressBooksAccount, allRelationList: ArrayList<UserRelationshipTable>):
            Boolean {
        allRelationList.forEach {
            if (it.id == book.userInfo!!.id) {
                return true
            }
        }
        return false
    }

    /**
     * Collections.sort is stable, so existing accounts move to the front and keep their order,
     * e.g. [C(no), A(yes), B(no)] becomes [A, C, B].
     */
    private fun sortAccounts(accounts: ArrayList<AddressBooksAccount>) {
        Collections.sort(accounts, Comparator<AddressBooksAccount> { o1, o2 ->
            // 按照是否存在用户排序
            compareExist(o1, o2)
        })
    }

    private fun compareExist(o1: AddressBooksAccount, o2: AddressBooksAccount): Int {
        val i1 = if (o1.isExist) {
            1
        } else {
            0
        }
        val i2 = if (o2.isExist) {
            1
        } else {
            0
        }
        // XOR of the two 0/1 flags is 0 only when both accounts share the same isExist state, so
        // they compare equal.
        if (i1 xor i2 == 0) {
            return 0
        }
        return if (o1.isExist) -1 else 1
    }

    /**
     * 加载已经是好友的全部关系人
     */
    fun loadAllRelations(allRelationList: ArrayList<UserRelationshipTable>) {
        roomIoMain({
            ImDb.instance().userRelation().getAllRelationShips()
        }, {
            allRelationList.addAll(it)
        })
    }

    /**
     * Runs the database load and the network call in parallel; both fill searchList and
     * searchKeys, so neither may be replaced by a new instance.
     */
    fun searchByMobiles(param: CheckAccountParam) {

        val searchList = ArrayList<SearchModel>()
        val allRelationList = ArrayList<UserRelationshipTable>()
        val searchKeys = HashSet<Long>()
        if (!searchFriend) {
            loadFriendsAndFans(searchList, searchKeys)
        } else {
            loadAllRelations(allRelationList)
        }

        //匹配手机通讯录
        add(UserApi
                .getUserByMobiles(CommonUtils.getSegment(), App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    sortAccounts(it)
                    val userList = ArrayList<SearchModel>()
                    val noUserList = ArrayList<SearchModel>()
                    classifyAccounts(it, searchKeys, userList, noUserList, allRelationList)
                    searchList.addAll(userList)
                    searchList.addAll(noUserList)
                    accountsLiveData.value = searchList
                }, onFailure = {
                    accountsLiveData.value = searchList
                }, isShowLoading = true))
    }

    open fun classifyAccounts(
            accounts: ArrayList<AddressBooksAccount>?, searchKeys: HashSet<Long>,
            userList: ArrayList<SearchModel>, noUserList: ArrayList<SearchModel>, allRelationList: ArrayList<UserRelationshipTable>
    ) {
        // Existing accounts whose user id is new to searchKeys go to userList; a repeat id falls
        // back to a phone-only entry; when searchFriend is true an already-related first-seen user
        // lands in neither list.
        accounts!!.forEach {
            val model = SearchModel()
            model.exist = it.isExist
            model.type = 2
            model.mobile = it.mobile
            model.nickName = it.name
            model.name = it.name
            model.userInfo = it.userInfo
            if (it.isExist && it.userInfo != null) {
                if (searchKeys.add(it.userInfo?.id!!)) {
                    if (isNewAccount(it, allRelationList)) {
                        model.userId = it.userInfo?.id ?: 0L
                        model.avatar = it.userInfo?.avatar ?: ""
                        model.nickName = it.userInfo?.nickName ?: ""
                        model.name = it.userInfo?.nickName ?: ""
                        model.nameCode = friendNameCode
                        userList.add(model)
                    }
                } else {
                    model.nameCode = phoneNameCode
                    noUserList.add(model)
                }
            } else {
                model.nameCode = phoneNameCode
                noUserList.add(model)
            }
        }
    }

    /**
     * 加载本地关系人数据
     */
    fun loadLocalRelations() {
        val searchList = ArrayList<SearchModel>()
        // The list is filled on the IO side and only published in the main-thread callback, so
        // observers never see it half built.
        roomIoMain({
            val allRelations = ImDb.instance().userRelation().getAllRelationShips()
            allRelations.forEach {
                val model = SearchModel()
                model.exist = true
                model.type = 2
                model.nickName = it.nickName ?: ""
                model.name = it.nickName ?: ""
                model.userId = it.friendId
                model.avatar = it.avatar
                model.nameCode = friendNameCode
                searchList.add(model)
            }
        }, {
            accountsLiveData.value = searchList
        })
    }

    /**
     * 搜索出粉丝和我关注的
     */
    fun loadFriendsAndFans(accountsList: ArrayList<SearchModel>, searchKeys: HashSet<Long>) {
        val contactsList = ArrayList<SearchModel>()
        roomIoMain({
            val friends = ImDb.instance().userRelation().queryFriends()   //关注列表(我关注的)
            val fans = ImDb.instance().otherRelation().getFans()          //粉丝列表(关注我的)
            val keys = HashSet<Long>()

            friends.forEach {
                if (keys.add(it.id)) {
                    addContact(it, contactsList, true)
                }
            }
            fans.forEach {
                if (keys.add(it.id)) {
                    addContact(it, contactsList, false)
                }
            }
        }, {
            // searchKeys.add both filters and records: a contact whose id the address-book pass
            // already claimed is dropped, and kept ids make later address-book matches of the same
            // user become phone-only entries.
            contactsList.retainAll { searchKeys.add(it.userId) }
            accountsList.addAll(0, contactsList)
            // If the network callback already posted this same list, it is posted again so the
            // prepended contacts appear; otherwise the later network callback will post it.
            if (accountsLiveData.value === accountsList) {
                accountsLiveData.value = accountsList
            }
        })
    }

    fun searchByKey(key: String) {
        val searchList = ArrayList<SearchModel>()
        add(UserApi
                .getUserByKey(CommonUtils.getSegment(), App.instance.getUserInfo.key, key)
                .io_main()
                .subscribeBy(onResponse = { user ->
                    user?.userInfo?.let {
                        val model = SearchModel()
                        model.userId = it.id
                        model.name = it.nickName ?: ""
                        model.nickName = it.nickName ?: ""
                        model.avatar = it.avatar ?: ""
                        model.exist = true
                        model.type = 2
                        model.nameCode = friendNameCode
                        searchList.add(model)
                    }
                    searchLiveData.value = searchList
                    userLiveData.value = user
                }, onFailure = { ToastUtils.error(it) }, isShowLoading = true))
    }

}
