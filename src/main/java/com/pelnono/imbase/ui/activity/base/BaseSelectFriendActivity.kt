/*
 * Lets the user pick contacts from a sorted, searchable, letter-indexed list and returns the picks
 * to the caller. initValue loads the blacklist and alert configuration off the main thread, then
 * hands control to the subclass through assemblyData. getConstactDataList reads every contact and
 * drops hideList entries. It then resolves each user in turn through updateListForNickName,
 * filters and sorts the result, and feeds it to the adapter and the side bar. Checkbox callbacks
 * keep selectList within max, search text swaps the adapter between list and searchList, and
 * confirming returns selectList.
 */
package com.pelnono.imbase.ui.activity.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.SelectFriendAdapter
import com.pelnono.imbase.databinding.ActivitySelectFriendBinding
import com.pelnono.imbase.model.type.RoleType
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.viewmodel.SelectViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.utils.UserRelationshipUtils
import app.sort.CodeStringComparator
import app.sort.RelationshipComparator
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The activity is its own search TextWatcher, adapter check listener and side-bar callback;
 * bindEventListener registers all three.
 */
abstract class BaseSelectFriendActivity:Hilt_BaseSelectFriendActivity<ActivitySelectFriendBinding>(),
    TextWatcher, OnItemCheckChange, SideBar.ISideBarSelectCallBack {


    /**选中了的好友集合*/
    protected var selectList: ArrayList<ContactEntity> = arrayListOf()

    /**初始数据集合*/
    var list = arrayListOf<ContactEntity>()
        /**
         * Replaced as a whole after each load, so search and side-bar code read whatever sorted
         * list was delivered last.
         */
        protected set


    /**传入已经选择了的集合*/
    var intentList = arrayListOf<ContactEntity>()
        /**
         * Ids in this list decide a row's initial isCheck and isCannotChoose when rows are built;
         * getGroupInfo appends group members here.
         */
        protected set

    /**获取黑名单集合*/
    lateinit  var balckList:ArrayList<UserRelationshipTable>

    /**禁止选择的人*/
    protected var hideList= arrayListOf<ContactEntity>()

    /**获取到的提醒配置*/
    private var alertTable: AlertConfigTable? = null

    /**搜索的集合*/
    private var searchList = arrayListOf<ContactEntity>()
    /**适配器*/
    var selectFriendAdapter = SelectFriendAdapter()
        protected set

    /**群组id*/
    protected var groupId: Long = 0

    /**父节点id*/
    protected var parentId: Long = 0

    /**是否要显示一键全选*/
    protected var showSelectAll: Boolean = false

    /**是否为父节点*/
    protected var isMyParent = false

    /**
     * When false, isShowSelectMe drops the current user's row and rows whose roleType is ONESELF
     * or 999.
     */
    protected  var isShowMe = true

    /**
     * Passed back to the caller by goBack alongside the selection.
     */
    protected var isShowAtAll = false

    /**是否可以不选人*/
    protected var isCanEmptySelect = false

    /**是否显示系统通知用户*/
    protected  var isShowSystem = true

    protected var dataEntity:ContactEntity?=null

    /**
     * Created on first access and scoped to this activity through ViewModelProvider.
     */
    protected val viewModel: SelectViewModel by lazy {
        ViewModelProvider(this)[SelectViewModel::class.java]
    }

    //默认最多选择499个联系人
    protected var max = 499

    /**
     * 是否能禁止选择交互功能
     * */
    private var isSetDisable = false

    /**
     * Builds list from the database: raw contacts, minus hideList, resolved to ContactEntity rows,
     * filtered, sorted, then shown.
     */
    @SuppressLint("CheckResult")
    protected open fun getConstactDataList() {

        // The database read runs on the IO dispatcher inside lifecycleScope, so it is cancelled
        // with the activity.
        lifecycleScope.launch(Dispatchers.IO) {
            //获取「所有」联系人数据
            val dataList = ImDb.instance().userRelation().getContacts()
                    as ArrayList<UserRelationshipTable>

            // Removal is by id, so a hidden entry only needs its id set; cost is hideList size
            // times contact count.
            hideList.forEach {
                dataList.removeIf { contact ->
                    contact.id == it.id
                }
            }

            // The per-user lookups and the assembly of the result start on the main thread.
            withContext(Dispatchers.Main) {
                //每个指定字段获取遍历一次，
                updateListForNickName(0, list, dataList) {
                    // Filtering and sorting with RelationshipComparator run on the io scheduler;
                    // the sorted list is delivered on the main thread, where it replaces list.
                    Flowable.fromIterable(it)
                        .filter { contact ->
                            isFilterCondition(contact) //过滤条件
                        }
                        .toSortedList(RelationshipComparator())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe { contactList ->
                            list = contactList as ArrayList<ContactEntity>
                            selectFriendAdapter.setData(list)
                            assemblySideCode()
                        }
                }
            }

        }
    }

    /**
     * 查询给定好友人数据集合,比对获取并设置「对方」昵称（备注）的方法
     *
     */
    fun updateListForNickName(
        i: Int,
        dataList: ArrayList<ContactEntity>,
        mContactsList: ArrayList<UserRelationshipTable>,
        onResponse: ((list: ArrayList<ContactEntity>) -> Unit)?
    ) {
        // Each lookup's callback starts the next index, so users are resolved strictly one after
        // another and onResponse fires once, after the last. With three contacts where the second
        // is not found, two entries are appended to dataList, in the original order. An empty
        // contact list invokes onResponse at once.
        if (i < mContactsList.size) {
            UserCheckUtils.getInstance().loadUserFromAllSources(mContactsList[i].id) {
                if (it == null) {  //查询不到,则直接跳过
                    updateListForNickName(i + 1, dataList, mContactsList, onResponse)
                } else {
                    updateUser(it, i, dataList, mContactsList)
                    updateListForNickName(i + 1, dataList, mContactsList, onResponse)
                }
            }
        } else {
            onResponse?.invoke(dataList)
        }
    }


    private fun updateUser(
        it: User,
        i: Int,
        dataList: ArrayList<ContactEntity>,
        mContactsList: ArrayList<UserRelationshipTable>
    ) {
        // name is the user's display name; showName uses my remark when one exists, otherwise the
        // same display name.
        val name = it.uiShowName // 显示一候选
        val userRemark =
            getUserRemark(it.id)
        val nickName = userRemark ?: name // 显示一候选
        val contactEntity = ContactEntity()

        contactEntity.name = name
        contactEntity.showName = nickName //优先显示备注
        contactEntity.nickName = it.nickName
        contactEntity.avatar = it.avatar
        contactEntity.id = mContactsList[i].id
        // Same chatType value that getGroupInfo gives to group members.
        contactEntity.chatType = 2
        // The side-bar letter comes from name, not showName, so a remark does not move a row to
        // another letter.
        contactEntity.code = StringUtil.getFirstLetter(contactEntity.name ?: "")
        contactEntity.roleType = mContactsList[i].roleType


        // Both flags come from intentList by id, so pre-selected rows appear checked when the list
        // loads.
        contactEntity.isCheck = isCheck(mContactsList[i])
        contactEntity.isCannotChoose = isCannotChoose(mContactsList[i])

        dataList.add(contactEntity)
    }

    /**
     * 获取到的列表进行处理的地方
     */
    abstract fun assemblyData()

    /**
     * 过滤「搜索中」列表中不符合规则的联系人
     */
    private fun isContain(s: Editable, it: ContactEntity): Boolean {
        if (TextUtils.isEmpty(it.showName)) {
            return false
        }
        // Matches the query as typed or lowercased; showName is not lowercased. With showName
        // "anna" and query "AN", the raw test fails and the lowercased "an" matches.
        return it.showName!!.contains(s) || it.showName!!.contains(s.toString().lowercase(Locale.getDefault()))
    }


    //搜索
    override fun afterTextChanged(s: Editable) {
        // Cleared on every change so results never accumulate across keystrokes.
        searchList.clear()
        if (s.isNotEmpty()) {
            list.forEach {
                if (isContain(s, it)) {
                    searchList.add(it)
                }
            }
            selectFriendAdapter.setSearchContent(s.toString())
            selectFriendAdapter.setData(searchList, false)
            // The empty-state view shows when nothing matches.
            b.rlSelectNone.visibleOrGone(searchList.isEmpty())
        } else {
            selectFriendAdapter.setSearchContent("")
            selectFriendAdapter.setData(list, false)
            b.rlSelectNone.visibleOrGone(list.isEmpty())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * 生产侧边栏字母
     */
    open fun assemblySideCode() {
        // Collects each distinct code once from the full list, not the filtered search result.
        val sortList: ArrayList<String> = java.util.ArrayList<String>()
        for (contacts in list) {
            if (!sortList.contains(contacts.code)) {
                sortList.add(contacts.code!!)
            }
        }

        sortList.sortWith(CodeStringComparator())
        // Index 0 is always this arrow, which onSelectStr treats as scroll-to-top.
        sortList.add(0, "↑")
        b.selectFriendBar.visibleOrGone(sortList.size > 0)
        b.selectFriendBar.setDataResource(sortList.toTypedArray())
    }


    override  fun initValue() {
        super.initValue()
        // The sticky header decoration and the list share the same adapter, so headers follow the
        // adapter's data.
        val decoration = StickyRecyclerHeadersDecoration(selectFriendAdapter)
        b.rlvSelectList.addItemDecoration(decoration)
        b.rlvSelectList.init(selectFriendAdapter)
        var blacks:List<UserRelationshipTable> = arrayListOf()
        // assemblyData runs only after blacks and alertTable are loaded, so isFilterCondition and
        // getUserRemark see them when contacts are assembled.
        roomIoMain({
            blacks =  ImDb.instance().userRelation().getBlacks()
            alertTable = MsgLogUtils.instance().getAlertConfig()
        }, {
            balckList.clear()
            balckList.addAll(blacks)
            assemblyData()
        })

    }

    /**
     * Linear search of intentList by id; subclasses may override to change pre-selection.
     */
    open  fun isCheck(it: UserRelationshipTable): Boolean {
        if (intentList.isNotEmpty()) {
            intentList.forEach { im ->
                if (it.id == im.id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Takes the flag from the first intentList entry with the same id; ids not in intentList are
     * selectable.
     */
    private fun isCannotChoose(it: UserRelationshipTable): Boolean {
        if (intentList.isNotEmpty()) {
            intentList.forEach { im ->
                if (it.id == im.id) {
                    return im.isCannotChoose
                }
            }
        }
        return false
    }

    /**
     * 过滤条件，黑名单过滤，是否显示自己
     * */
    open  fun isFilterCondition(it: UserRelationshipTable): Boolean {
        // A row is kept when it is not in balckList and passes the isShowMe rule.
        return !UserRelationshipUtils.getInstance()
            .isInBlackList(it.id, balckList)
                && isShowSelectMe(it)
    }

    private fun isShowSelectMe(it: UserRelationshipTable): Boolean {
        // True unless isShowMe is false and the row is the current user by id or by role type.
        return (!isShowMe && (it.id == App.instance.getUserInfo.id || it.roleType == RoleType.ONESELF.type || it.roleType==999)).not()
    }

    /**
     * 绑定事件
     * */
    override fun bindEventListener() {
        super.bindEventListener()

        // Checkbox, side-bar and search callbacks all land in this activity.
        selectFriendAdapter.setOnItemCheckChange(this)

        b.selectFriendBar.setOnStrSelectCallBack(this)
        b.searchBarBinding.edtSearchBar.addTextChangedListener(this)
    }


    /**
     * 选中事件
     * 点击多选框会回调
     */
    override fun onCheckChange(isChecked: Boolean, position: Int) {
        // The adapter's list is searchList while searching, so position indexes the rows currently
        // visible.
        val entity = selectFriendAdapter.list[position]
        // Subclasses return true for module types that open another screen instead of toggling
        // selection.
        if (isIntentOtherActivity(entity.contactModuleType)) return

        //这里直接操作了集合数据
        entity.isCheck = isChecked
        if (isChecked) {
            //选择的时候
            if (doCheckOperate(position, entity)) return
        } else {
            //进行取消选中时的操作
            doUnCheckOperate(entity)
        }

        // The count label is refreshed from selectList after every accepted toggle.
        selectFriendAdapter.notifyItemChanged(position, entity)
        setSaveBtnText(selectList.size)
    }

    open   fun isIntentOtherActivity(contactModuleType: Int):Boolean{
        return false
    }

    /**
     * 多选框选中的时候需要进行的具体的逻辑操作
     * @param position Int
     * @param entity ContactEntity
     */
    private fun doCheckOperate(position: Int, entity: ContactEntity): Boolean {
        // Single-choice mode: with max 1 and A already picked, picking B unchecks A in list,
        // clears selectList, then adds B.
        if (max == 1 && selectList.isNotEmpty()) {
            for (i in 0..list.size - 1) {
                val friend = list[i]
                if (friend.id == selectList[0].id) {
                    friend.isCheck = false
                    selectFriendAdapter.notifyDataSetChanged()
                    break
                }
            }
            selectList.clear()

        } else {
            // With max 499 and 499 picked, the 500th check is reverted, a warning is shown and
            // selectList is unchanged.
            if (selectList.size >= max) {
                //直接对item进行数据的修改
                entity.isCheck = false
                ToastUtils.warn(getString(R.string.max_select, max))
                selectFriendAdapter.notifyItemChanged(position, entity)
                return true
            }
        }
        // Guards against adding the same entity twice if the callback repeats.
        if (!selectList.contains(entity)) {
            selectList.add(entity)
        }
        return false
    }

    /**
     * 多选框取消选中的时候需要进行的具体的逻辑操作
     * @param entity ContactEntity
     */

    open  fun doUnCheckOperate(entity: ContactEntity) {
        // Removes only the first entry with the same id, then leaves the loop right after
        // modifying the list it is iterating.
        run {
            selectList.forEach {
                if (it.id == entity.id) {
                    selectList.remove(it)
                    return@run
                }
            }
        }
    }


    /**
     * 查询「我设置给」对方的好友备注
     */
    private fun getUserRemark(id: Long): String? {
        // Returns the remark of the first entry for this user with type 0 and groupId 0; null when
        // alertTable is not loaded or has no such entry.
        alertTable?.let { remark ->
            return remark.remarkList?.firstOrNull {
                id == it.userId && it.type== 0 && it.groupId==0L
            }?.remark
        }
        return null
    }
    override    fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_friends)
        setSaveBtnText(0)
    }



    protected open  fun getGroupInfo() {
        // Adds every group member, carrying only id and chatType, to intentList, so isCheck marks
        // them in rows built after this callback runs.
        GroupCheckUtils.getInstance().loadGroupInfo(groupId) {
            val collection: Collection<GroupUser> = it.imGroupUsers
            val tempList: ArrayList<ContactEntity> = arrayListOf()
            collection.forEach {
                val contactEntity = ContactEntity()
                contactEntity.chatType = 2
                contactEntity.id = it.userId
                tempList.add(contactEntity)
            }
            intentList.addAll(tempList)
        }
    }


    override fun showBottomToolBar(): Boolean {
        return true
    }

    override   fun initBottomToolBar() {
        super.initBottomToolBar()
        // The confirm button always routes through onClickSelectSure, which subclasses can
        // override.
        bottomToolBar?.setBtnText(R.string.confirm, true)
        bottomToolBar?.setBtnActionListener {
            onClickSelectSure()
        }
    }


    override  fun getLayoutId(): Int {
        return R.layout.activity_select_friend
    }

    protected open fun onClickSelectSure() {
        goBack(Activity.RESULT_OK)
    }

    /**
     * Returns selectList under "data" and isShowAtAll to the caller, then closes the screen.
     */
    protected open fun goBack(code: Int) {
        val intent = Intent()
        intent.putExtra("data", selectList)
        intent.putExtra("isShowAtAll", isShowAtAll)
        setResult(code, intent)
        finish()
    }


    /**
     * 侧边栏点击
     */
    override fun onSelectStr(position: Int, selectStr: String) {
        // Position 0 is the "↑" entry added by assemblySideCode.
        if (position == 0) {
            b.rlvSelectList.scrollToPosition(0)
            return
        }

        // Scrolls to the first visible row whose code equals the letter, ignoring case; nothing
        // happens if no row has that letter.
        val dataList = selectFriendAdapter.list
        val size = dataList.size
        if (size > 0) {
            for (i in 0..size - 1) {
                if (selectStr.equals(dataList[i].code, true)) {
                    b.rlvSelectList.scrollToPosition(i)
                    break
                }
            }
        }
    }

    open   fun setSaveBtnText(selectNum: Int) {
        // The count shown is the number passed in, which callers take from selectList.size.
        b.selectPersonTextView.text =
            getString(R.string.selected_count, selectNum)
    }


    /**
     * 设置是否禁止选择交互
     * @param value Boolean
     */
    protected open fun isSetDisable(value: Boolean) {
        isSetDisable = value
    }
}
