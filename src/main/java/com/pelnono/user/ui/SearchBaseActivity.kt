package com.pelnono.user.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.R
import com.pelnono.user.adapter.SearchAdapter
import com.pelnono.user.databinding.ActivitySearchBinding
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.CheckAccountMobiles
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.viewmodel.SearchBaseViewModel
import app.logging.Logger
import java.util.ArrayList

/**
 * 搜索页面
 */
open class SearchBaseActivity : BaseBindActivity<ActivitySearchBinding>() {

    /**
     * Created in initView with the launch type, so it must not be touched before initView has run;
     * every observer, click handler and the friend-marking step replace or refresh its mDatas.
     */
    lateinit var searchAdapter: SearchAdapter
    private lateinit var searchClick: RelativeLayout
    /**
     * Launch mode read from the "data" extra: 0 only searches and opens a tapped user, 1 picks
     * several contacts, 3 picks exactly one; any other value makes item taps do nothing.
     */
    var type = 0
    val viewModel: SearchBaseViewModel by viewModels()
    /**
     * Contacts picked so far, handed back to the caller under the "data" extra when the done
     * button is pressed.
     */
    val selectList = arrayListOf<ContactEntity>()

    /**
     * Reads the friend rows from the local database; searchResult passes it to roomIoMain as the
     * query whose result FriendFlagger consumes.
     */
    private object FriendListSupplier : () -> List<UserRelationshipTable> {
        override fun invoke(): List<UserRelationshipTable> {
            return ImDb.instance().userRelation().queryFriends()
        }
    }

    /**
     * 多选
     */
    private fun clickMulType(t: SearchModel, p: Int) {
        // Toggling first means a second tap on the same row undoes the first, e.g. select then
        // deselect leaves the list one shorter again.
        t.add = !t.add
        searchAdapter.notifyItemChanged(p)
        if (t.add) {
            val contact = ContactEntity(t.userId)
            contact.isCheck = true
            selectList.add(contact)
        } else {
            // Removes only the first entry whose id matches, so one deselection takes out one copy
            // even if the same user was added twice.
            for (j in 0 until selectList.size) {
                if (selectList[j].id == t.userId) {
                    selectList.removeAt(j)
                    break
                }
            }
        }
        // Keeps the done button's count in step with selectList, e.g. picking two users and
        // dropping one shows 1.
        b.actionDone.text = getString(R.string.confirm_size, "${selectList.size}")
    }

    /**
     * Marks each search result whose userId equals a friend's id as a friend, then shows the
     * marked list, hides the search row and sets the empty view from the list size.
     */
    private class FriendFlagger(
        private val models: ArrayList<SearchModel>,
        private val owner: SearchBaseActivity
    ) : (List<UserRelationshipTable>) -> Unit {
        override fun invoke(friends: List<UserRelationshipTable>) {
            for (model in models) {
                for (friend in friends) {
                    if (model.userId == friend.id) {
                        model.friend = true
                        break
                    }
                }
            }
            owner.searchAdapter.mDatas = models
            owner.searchAdapter.notifyDataSetChanged()
            owner.findViewById<RelativeLayout>(R.id.search_click)?.gone()
            owner.findViewById<EmptyView>(R.id.baseEmptyView)?.state = if (models.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
        }
    }

    /**
     * 单选
     */
    private fun clickSingleType(t: SearchModel, p: Int) {
        // Clears only the first row found selected, which is enough because this mode keeps at
        // most one row selected at a time.
        val mDatas = searchAdapter.mDatas
        for (i in 0 until mDatas.size) {
            if (mDatas[i].add) {
                mDatas[i].add = false
                searchAdapter.notifyItemChanged(i)
                break
            }
        }
        t.add = true
        searchAdapter.notifyItemChanged(p)
        val contactEntity = ContactEntity(t.userId)
        // An id of -1 marks a phone contact with no account, so the mobile number is carried as
        // the invite code instead.
        if (contactEntity.id == -1L) {
            //手机联系人邀请
            contactEntity.inviteCode = t.mobile
        }
        contactEntity.isCheck = true
        // Clearing before adding keeps exactly one contact in the result for single-pick mode.
        selectList.clear()
        selectList.add(contactEntity)
    }

    /**
     * Fills checkUser.mobiles with one entry per cursor row that has a non-empty number, cleaned
     * by replaceNumber; rows with an empty number are skipped, and if mobiles is null nothing is
     * stored.
     */
    private fun getName(cursor: Cursor?, checkUser: CheckAccountParam) {
        if (cursor != null) {
            val phoneNums = cursor.count
            if (phoneNums > 0) {
                for (i in 0 until phoneNums) {
                    val temp = CheckAccountMobiles()
                    cursor.moveToPosition(i)
                    val columnNameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    val columnNumberIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val nameTemp = cursor.getString(columnNameIdx)
                    val numberTemp = cursor.getString(columnNumberIdx)
                    if (!TextUtils.isEmpty(numberTemp)) {
                        temp.mobile = replaceNumber(numberTemp)
                        temp.name = nameTemp
                        checkUser.mobiles?.add(temp)
                    }
                }
            }
            // The cursor is closed here, so callers must not use it afterwards.
            cursor.close()
        }
    }

    /**
     * Strips every space and hyphen, e.g. "12 34-56" becomes "123456"; an empty string is returned
     * unchanged.
     */
    fun replaceNumber(number: String) = if (TextUtils.isEmpty(number)) number else number.replace(" ".toRegex(), "").replace("-".toRegex(), "")

    override fun initValue() {
        super.initValue()
        searchClick = b.searchClick
    }

    /**
     * Shows the raw results at once, then refreshes them a second time after the friend lookup has
     * marked which ones are friends.
     */
    private fun searchResult(it: ArrayList<SearchModel>) {
        //给查询到的数据打标
        searchAdapter.mDatas = it
        searchAdapter.notifyDataSetChanged()
        b.searchClick.gone()
        //设置空界面的状态
        findViewById<EmptyView>(R.id.baseEmptyView)?.state = if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
        //具体是判断account是否为好友
        roomIoMain(FriendListSupplier, FriendFlagger(it, this@SearchBaseActivity))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.search)
        // Defaults to 0 when the caller passed no type, as the parameterless startActivity does.
        type = intent.getIntExtra("data", 0)
        searchAdapter = SearchAdapter(type)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(searchAdapter)
        findViewById<EmptyView>(R.id.baseEmptyView)?.state = EmptyView.Status.DISMISS
        val headersDecoration = StickyRecyclerHeadersDecoration(searchAdapter)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.addItemDecoration(headersDecoration)
        // The confirm button only makes sense in the two picking modes.
        b.actionDone.visibleOrGone(type == 1 || type == 3)
        searchAdapter.setItemClickListener { _, t, position ->
            when (type) {
                0 -> {
                    // Rows with id -1 have no account to open.
                    if (t.userId != -1L) {
                        AppRouter.openSearchedUser(t.userId)
                    }
                }
                1 -> clickMulType(t, position)
                3 -> clickSingleType(t, position)
            }
        }
    }

    /**
     * Called with each non-null user from userLiveData; subclasses override it to act on a
     * looked-up user, the base only logs.
     */
    open fun searchClickHandler(getUserByKey: GetUserByKey) {
        Logger.logWtf("searchClickHandler")
    }

    override fun bindEventListener() {
        //绑定输入框监听
        findViewById<ClearEditText>(R.id.edt_search_bar)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                Logger.logWtf("afterTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.logWtf("beforeTextChanged-----")

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke resets the adapter to the full account list before filtering, so
                // the filter always narrows the whole list rather than the previous result.
                findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
                //恢复到初始状态
                try {
                    val list = viewModel.accountsLiveData.value!!
                    searchAdapter.mDatas = list
                }
                catch (e: Exception) {
                    // If no accounts have been delivered yet, the failed read is logged and the
                    // adapter keeps its current data.
                    Logger.logWtf("ex:$e")
                }
                // The search row is shown only while some text is typed.
                searchAdapter.filter.filter(s.toString())
                //当输入框为空的时候 隐藏item
                b.searchClick.visibility = if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
                //更新提示语
                val searchStr = getString(R.string.addressbook_friend_search) + s
                // Builds the hint as the search prompt followed by the typed text, with the typed
                // part highlighted in the given color.
                b.tvCancel.text = KeyWordUtils.matcherSearchTitle(ContextCompat.getColor(context,
                    R.color.color_bg_4e7fff), searchStr, s!!.toString())

            }
        })
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                    when (v) {
                        b.actionDone -> {
                            // The result reuses the launch intent, so the list is put under the
                            // same "data" key that carried the type in.
                            intent.putExtra("data", selectList)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                        else -> {
                            // The only other registered view is the search row, which asks the
                            // view model to look up the text last typed into the filter.
                            viewModel.searchByKey(searchAdapter.searchContent.toString())
                        }
                    }
            }
        }, b.searchClick, b.actionDone)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun getData() {
        // Multi-pick lists local relations; the other modes read the phone's contacts and check
        // their numbers with the server.
        if (type == 1) {
            viewModel.loadLocalRelations()
        }
        else {
            val checkAccountParam = CheckAccountParam(arrayListOf(), true)
            // The first block queries the phone numbers and fills checkAccountParam; both later
            // callbacks pass that same parameter, possibly empty, to searchByMobiles.
            roomIoMain(
                {
                    val projection = arrayOf(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
                    getName(cursor, checkAccountParam)
                },
                {
                    viewModel.searchByMobiles(checkAccountParam)
                },
                {
                    viewModel.searchByMobiles(checkAccountParam)
                }
            )
        }
        // Observers are registered here, after the load has been started, and stay tied to this
        // activity's lifecycle.
        viewModel.accountsLiveData.observe(this@SearchBaseActivity) {
            searchAdapter.mDatas = it
            searchAdapter.notifyDataSetChanged()
            findViewById<EmptyView>(R.id.baseEmptyView)?.state = if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
        }
        // Results of searchByKey go through searchResult so that friends can be marked.
        viewModel.searchLiveData.observe(this@SearchBaseActivity) {
            searchResult(it)
        }
        viewModel.userLiveData.observe(this@SearchBaseActivity) {
            if (it != null) {
                searchClickHandler(it)
            }
        }
    }

    companion object {
        /**
         * The request code used by the typed launcher, letting the calling activity recognise the
         * returned selection.
         */
        const val REQUESTCODE = 9918
        /**
         * Starts in mode 0 without asking for a result and without checking the contacts
         * permission.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SearchBaseActivity::class.java))
        }

        /**
         * 启动页面
         * @param activity 传递activity
         * @param type 0:默认只查询 1:查询添加多个 3：查询添加单个
         */
        fun startActivity(activity: Activity, type: Int) {
            // The activity is launched only through checkPermission's callback with READ_CONTACTS
            // requested, because modes other than 1 read the phone's contacts.
            checkPermission(activity, {
                val intent = Intent(activity, SearchBaseActivity::class.java)
                intent.putExtra("data", type)
                activity.startActivityForResult(intent, REQUESTCODE)
            }, arrayOf(Manifest.permission.READ_CONTACTS))
        }
    }
}
