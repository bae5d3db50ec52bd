/*
 * Lets the user put one chat partner, identified by chatId, into a friend group, or take them out
 * of any group. Groups are read from the local database into a single-selection list, which is
 * reloaded on every resume and after a new group is saved. The toolbar button opens a text-entry
 * screen, and its result becomes a new group through the view model. The done button either
 * assigns the selected group or clears the partner's group and role. The view-model results log
 * and send a chat message where a chat exists, then finish with the chosen group id as the result.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.im.extensions.getToIds
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChooseFriendGroupAdapter
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.imbase.model.param.AddGroupParam
import com.pelnono.imbase.model.param.DistributionGroupParam
import com.pelnono.imbase.viewmodel.AddGroupViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.imbase.utils.MsgLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选择好友组
 */
class ChooseFriendGroupActivity :
    BaseBindActivity<LayoutRecyclerviewBaseBinding>() {

    /**
     * Read from the intent and defaults to -1 when absent; used both to look up the relationship
     * and chat rows and to build the assignment request.
     */
    var chatId = 0L
    private var addWay = 0
    private var chatName: String? = null
    private var isForResult = false
    /**
     * Group the partner starts in, taken from the intent; 0 means no group is preselected and is
     * also compared in setApi to tell whether anything changed.
     */
    private var friendGroupId = 0L

    val adapter = ChooseFriendGroupAdapter()
    /**
     * Backing list that is cleared and refilled in place on each reload and then handed to the
     * adapter.
     */
    val list = arrayListOf<FriendGroupTable>()
    private val groupViewModel by lazy { ViewModelProvider(this)[AddGroupViewModel::class.java] }
    private val viewModel: AddGroupViewModel by viewModels()
    val userInfo = App.instance.getUserInfo

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview_base
    }

    override fun initBottomToolBar() {
        super<BaseBindActivity>.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            setApi()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Single-choice toggle: tapping the selected row clears the selection (id 0, last position
        // -1). Tapping another row stores its id and redraws the previously marked row, and the
        // tapped row is redrawn in both cases.
        adapter.setItemClickListener { _, element, position ->
            if (adapter.clickItemId == element.id) {
                adapter.clickItemId = 0
                adapter.clickLastPosition = -1
            } else {
                adapter.clickItemId = element.id
                adapter.notifyItemChanged(adapter.clickLastPosition)
            }
            adapter.notifyItemChanged(position)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_friend_group)
        // Preselects the starting group, so friendGroupId must already have been read from the
        // intent when this runs.
        adapter.clickItemId = friendGroupId
        initTop()
    }

    private fun initTop() {
        val topList = arrayListOf<HeadEntity>()
        val iconFont = getString(R.string.iconfont_add_group)
        val depManager = getString(R.string.add_group)
        topList.add(HeadEntity(iconFont, depManager))

        toolbar?.setRightList(topList)
        // Items are matched by their bottom text, so this only reacts to the entry built above
        // with the "add group" string.
        toolbar?.setItemClickListener { _, element, _ ->
            when (element.bottomTx) {
                getString(R.string.add_group) -> {
                    val filter = EditTextFilter().apply {
                        title = getString(R.string.add_group)
                        hint = getString(R.string.input_group_name)
                        maxLength = 50
                        canEmpty = false
                        inputFilterTip = getString(R.string.dep_name_tip)
                    }
                    // Request code 1200 must match the branch in onActivityResult that turns the
                    // entered name into a new group.
                    CommonEditTextActivity.startActivity(
                        this,
                        filter,
                        1200
                    )
                }
            }
        }
    }

    override fun getData() {
        super.getData()
        // Both results lead to the same finish path, but only the relationship result carries a
        // row to be logged first.
        groupViewModel.getRelationshipResult().observe(this) {
            distributionGroupResultFn(it)
        }

        groupViewModel.getDistributionResult().observe(this) {
            distributionGroupResultFn()
        }
        // The newly created group is stored locally before the list is rebuilt, so the reload
        // query already includes it.
        viewModel.getAddedGroup().observe(this) {
            lifecycleScope.launch(Dispatchers.IO) {
                ImDb.instance().friendGroupDao().insert(it)
                withContext(Dispatchers.Main) {
                    assemblyList()
                }
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        addWay = intent.getIntExtra(ADDWAY, 0)
        chatId = intent.getLongExtra(CHATID, -1)
        chatName = intent.getStringExtra(CHATNAME)
        isForResult = intent.getBooleanExtra(IS_NEED_FOR_RESULT, isForResult)
        friendGroupId = intent.getLongExtra(FRIEND_GROUP_ID, friendGroupId)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also picks up changes made while another screen was on top.
        assemblyList()
    }

    fun assemblyList() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher; only the list and view updates switch back to the main
            // thread.
            val data = ImDb.instance().friendGroupDao().queryFriendGroups() as ArrayList<FriendGroupTable>
            withContext(Dispatchers.Main) {
                list.clear()
                list.addAll(data)
                // The RecyclerView is set up again with the same adapter on every reload before
                // the new data is set.
                b.baseRecyclerView.init(adapter)
                adapter.setData(list)
                checkList()
            }
        }
    }

    fun checkList() {
        // Shows the no-data state when the query returned no groups and hides it otherwise.
        b.emptyView.setState(if (adapter.list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    private fun setApi() {
        // A non-zero selection means assign that group; zero means the partner should end up in no
        // group.
        if (0L != adapter.clickItemId) {
            distributionGroupFn()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                // Assumes a relationship row exists for chatId.
                val friend = ImDb.instance().userRelation().getOne(chatId)!!
                // Example: roleType 0 and a starting group of 0 means there is nothing to clear,
                // so the screen closes without sending anything or setting a result.
                if (friend.roleType == 0 && friendGroupId == 0L) {
                    withContext(Dispatchers.Main) {
                        AppManager.instance().finishActivity(this@ChooseFriendGroupActivity)
                    }
                } else {
                    // Clears both the group and the role, and the row is submitted; its reply
                    // arrives through getRelationshipResult.
                    friend.friendGroupId = 0
                    friend.roleType = 0
                    groupViewModel.addUserRelation(friend)
                }
            }
        }
    }

    fun toFinishActivity() {
        // The id is written into this activity's own intent, which is returned as the result; it
        // is 0 when no group was chosen.
        intent.putExtra("groupId", adapter.clickItemId)
        setResult(RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }

    /**
     * 分配好友组
     */
    private fun distributionGroupFn() {
        // Assigns the selected group to the list of friend ids built from chatId; the reply
        // arrives through getDistributionResult.
        val groupReq = DistributionGroupParam()
        groupReq.apply {
            this.groupId = adapter.clickItemId
            this.friendIds = chatId.getToIds()
        }
        groupViewModel.distributeGroup(groupReq)
    }

    private fun distributionGroupResultFn(friend: UserRelationshipTable? = null) {
        lifecycleScope.launch(Dispatchers.IO) {
            friend?.let {
                MsgLogUtils.instance().logMsg(it)
            }
            // When a chat entry exists for this partner, the screen finishes only in the send
            // callback, after the type-4 message is sent; otherwise it finishes at once.
            val chat = ImDb.instance().msgListDao().getMsgByChatId(chatId)
            chat?.let {
                MsgLogUtils.instance().sendMsg(it, 4) {
                    toFinishActivity()
                }
            } ?: run {
                toFinishActivity()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored, as is a missing "extra_content"
        // value.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1200 -> {
                    data?.let {
                        val tagName = data.getStringExtra("extra_content")
                        tagName?.let {
                            viewModel.addFriendGroup(
                                AddGroupParam(it)
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ADDWAY = "addWay"
        const val CHATNAME = "chatName"

        private const val CHATID = "chatId"
        const val FRIEND_GROUP_ID = "friendGroupId"

        const val IS_NEED_FOR_RESULT = "isForResult"
        /**
         * Default request code for the two for-result launchers.
         */
        const val RESULT_CODE = 1001

        /**
         * 跳转至选择好友组页面
         */
        fun startActivity(
            activity: Activity,
            chatId: Long,
            chatName: String,
            addWay: Int
        ) {
            val intent = Intent(activity, ChooseFriendGroupActivity::class.java)
            intent.putExtra(CHATID, chatId)
            intent.putExtra(CHATNAME, chatName)
            intent.putExtra(ADDWAY, addWay)
            activity.startActivity(intent)
        }

        /**
         * Passes the current group so the list opens with it selected; the caller receives the
         * chosen id under "groupId".
         */
        fun startActivityForResult(
            activity: Activity,
            chatId: Long,
            friendGroupId: Long,
            addWay: Int,
            requestCode: Int = RESULT_CODE
        ) {
            val intent = Intent(activity, ChooseFriendGroupActivity::class.java)
            intent.putExtra(CHATID, chatId)
            intent.putExtra(ADDWAY, addWay)
            intent.putExtra(FRIEND_GROUP_ID, friendGroupId)
            intent.putExtra(IS_NEED_FOR_RESULT, true)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Like the launcher above but passes the chat name instead of a starting group, so
         * friendGroupId stays 0 and nothing is preselected.
         */
        fun startActivityForResult(
            activity: Activity,
            chatId: Long,
            chatName: String,
            addWay: Int,
            requestCode: Int = RESULT_CODE
        ) {
            val intent = Intent(activity, ChooseFriendGroupActivity::class.java)
            intent.putExtra(CHATID, chatId)
            intent.putExtra(CHATNAME, chatName)
            intent.putExtra(ADDWAY, addWay)
            intent.putExtra(IS_NEED_FOR_RESULT, true)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
