/*
 * Lets the user pick contacts and then, depending on the launch extras, creates a group chat,
 * returns the picked users to the caller, or moves the picked friends into a friend group. Each of
 * the three companion starters sets the extras that getIntentData reads, and onClickSelectSure
 * branches on them. In the create path, GroupUtils.createGroup works through viewModel, and the
 * group that viewModel.groupLiveData emits opens ChatActivity. In the distribution path, the
 * result observed in getData rewrites the friend rows that initValue loaded into dataList. A
 * CloseSelectEvent finishes the screen only when requestId is 212.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.model.param.DistributionGroupParam
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.viewmodel.AddGroupViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import events.CloseSelectEvent
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

/**
 * 选择联系人，创建讨论组，添加成员，群组分配信息共用
 */
class SelectCreateGroupActivity : BaseSelectFriendActivity() {
    /**
     * Only the third starter sets this; when it is non-null and requestId is 211, confirming
     * distributes instead of creating, and updateFriendGroupId dereferences it with !!.
     */
    private var friendGroupTable: FriendGroupTable? = null

    /**
     * Read from the "backHome" extra; nothing else in this class reads it.
     */
    private var isBackHome = false

    /**
     * Chooses the confirm branch; it defaults to 211 when the extra is absent, so the first
     * starter also gets 211, but with no friendGroupTable it still takes the create-group branch.
     */
    private var requestId = 0

    /**
     * 所有好友数据集合
     */
    private lateinit var dataList: List<UserRelationshipTable>

    /**
     * 改变好友分组后好友的信息集合
     */
    private val flushData = ArrayList<UserRelationshipTable>()

    /**
     * Created on first access, scoped to this activity.
     */
    private val addGroupViewModel by lazy {
        ViewModelProvider(this).get(AddGroupViewModel::class.java)
    }

    companion object {
        /**
         * Sets no requestId or friendGroupTable, so confirming creates a group and adds this
         * contact to it.
         */
        fun startActivity(context: Activity, entity: ContactEntity?, isBackHome: Boolean) {
            val intent = Intent(context, SelectCreateGroupActivity::class.java)
            intent.putExtra("extra_data_model", entity)
            intent.putExtra("backHome", isBackHome)
            context.startActivityForResult(intent, 205)
        }

        /**
         * Contacts in the list arrive as hideList, and requestId 212 makes confirming return the
         * picks as ImGroupUser objects under "addPerson".
         */
        fun startActivity(context: Activity, list: ArrayList<ContactEntity>, isBackHome: Boolean, isShowMe: Boolean = false) {
            val intent = Intent(context, SelectCreateGroupActivity::class.java)
            intent.putExtra("hideList", list)
            intent.putExtra("backHome", isBackHome)
            intent.putExtra("isShowMe", isShowMe)
            intent.putExtra("requestId", 212)
            context.startActivityForResult(intent, 212)
        }

        /**
         * The only starter that passes a friendGroupTable, which together with requestId 211 leads
         * to distributeGroup on confirm.
         */
        fun startActivity(context: Activity, list: ArrayList<ContactEntity>, friendGroupTable: FriendGroupTable) {
            val intent = Intent(context, SelectCreateGroupActivity::class.java)
            intent.putExtra("friendGroupTable", friendGroupTable)
            intent.putExtra("requestId", 211)
            intent.putExtra("extra_data_list", list)
            context.startActivityForResult(intent, 211)
        }
    }

    override fun assemblyData() {
        getConstactDataList()
    }

    override fun getData() {
        super.getData()
        // Each selected contact updates its matching cached row and joins flushData. The launching
        // intent is reused as the result, so the caller gets its own extras back along with
        // "addGroupFriends".
        addGroupViewModel.getDistributionResult().observe(this) {
            for (bean in selectList) {
                updateFriendGroupId(bean)
            }
            val intent = intent
            intent.putExtra("addGroupFriends", flushData)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        dataEntity = intent.getSerializableExtra("extra_data_model") as ContactEntity?
        isBackHome = intent.getBooleanExtra("backHome", false)
        friendGroupTable = intent.getSerializableExtra("friendGroupTable") as FriendGroupTable?
        requestId = intent.getIntExtra("requestId", 211)
        // These extras are optional; when they are absent, intentList and hideList keep their
        // existing values.
        if (intent.getSerializableExtra("extra_data_list") != null) {
            intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        }
        if (intent.getSerializableExtra("hideList") != null) {
            hideList = intent.getSerializableExtra("hideList") as ArrayList<ContactEntity>
        }
        isShowMe = intent.getBooleanExtra("isShowMe", false)
    }

    override fun initValue() {
        super.initValue()
        EventBus.getDefault().register(this)
        showSelectAll = true
        isShowSystem = false
        // The launching contact is added to selectList when the group is created, so max drops by
        // one to leave room for it.
        if (dataEntity != null) {
            max = max - 1
            selectFriendAdapter.setDataEntity(dataEntity)
        }
        // The group observer is attached here, before any create request can be sent.
        observeData()
        // Loads every friend relationship row off the main thread and assigns dataList on the main
        // thread; updateFriendGroupId searches these rows.
        roomIoMain({
            ImDb.instance().userRelation().getAllFriends()
        }, {
            dataList = it
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The confirm button starts with a count of 0.
        setSaveBtnText(0)
    }

    override fun onClickSelectSure() {
        // Distribution runs only with a friend group and requestId 211; otherwise 212 returns the
        // picks, and any other id creates a group.
        if (friendGroupTable == null || requestId != 211) {
            if (requestId == 212) {
                val intent = intent
                val list = ArrayList<ImGroupUser>()
                for (bean in selectList) {
                    val user = ImGroupUser()
                    user.nickName = bean.nickName
                    user.userId = bean.id
                    user.avatar = bean.avatar
                    list.add(user)
                }
                intent.putExtra("addPerson", list)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().finishActivity(this)
            } else {
                val dataEntity = dataEntity
                // The contains check keeps the launching contact from being added twice if the
                // user also picked it.
                if (dataEntity != null && !selectList.contains(dataEntity)) {
                    selectList.add(dataEntity)
                }
                // The outcome arrives through viewModel.groupLiveData, which observeData handles.
                GroupUtils.getInstance().createGroup(selectList, viewModel)
            }
        } else {
            addGroupViewModel.distributeGroup(initDistributionGroupParam())
        }
    }

    private fun goToChat(chatId: Long, chatType: Int, name: String?, avatar: String?) {
        ChatActivity.startActivity(this, chatId, chatType, name, avatar)
        // The caller receives only RESULT_OK, with no extras.
        setResult(Activity.RESULT_OK, Intent())
        AppManager.instance().finishActivity(this)
    }

    /**
     * For example, a friend group with id 7 and selected ids 3 and 9 gives groupId 7 and friendIds
     * [3, 9]; with no friend group, groupId is 0L.
     */
    private fun initDistributionGroupParam(): DistributionGroupParam {
        val distributionGroupParam = DistributionGroupParam()
        distributionGroupParam.groupId = friendGroupTable?.id ?: 0L
        for (value in selectList) {
            distributionGroupParam.friendIds.add(value.id)
        }
        return distributionGroupParam
    }

    private fun observeData() {
        viewModel.groupLiveData.observe(this, {
            // Null emissions are ignored; the chat opens with chat type 5.
            it?.let { it1 -> goToChat(it1.id, 5, it1.name, it1.avatar) }
        })
    }

    /**
     * Runs a linear search by id and stops at the first match, so a contact with no cached row is
     * left out of flushData.
     */
    private fun updateFriendGroupId(bean: ContactEntity) {
        for (relationshipTable in dataList) {
            if (bean.id == relationshipTable.id) {
                relationshipTable.friendGroupId = friendGroupTable!!.id
                relationshipTable.friendGroupName = friendGroupTable!!.name
                flushData.add(relationshipTable)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: CloseSelectEvent) {
        // Every other request type ignores the event.
        if (requestId == 212) {
            AppManager.instance().finishActivity(this)
        }
    }
}
