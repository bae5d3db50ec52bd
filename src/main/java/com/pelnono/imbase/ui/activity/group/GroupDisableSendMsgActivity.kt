/*
 * Shows which members of one group are silenced and lets the user change that. getGroupData reads
 * the group from the local Room database, sets the switch from the group's silence flag and fills
 * the adapter with only the silenced members. Changes go through GroupUpdateInfoViewModel: the
 * switch row posts a flipped enabled flag, and setKeepSilence sends lists of ids to add and
 * remove, after which a non-null keepSilenceParam reloads the group. The adapter and both lateinit
 * views are assigned in initView, so listeners and observers that touch them need it to have run
 * first.
 */
package com.pelnono.imbase.ui.activity.group

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupDisableSendMsgAdapter
import com.pelnono.imbase.databinding.ActivityGroupDisabledSendMsgBinding
import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.imbase.model.param.SetKeepSilenceParam
import com.pelnono.imbase.ui.activity.select.SelectGroupUserActivity
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.model.ContactEntity
import java.util.ArrayList

/**
 *    desc   : 群禁言列表
 */
class GroupDisableSendMsgActivity : BaseBindActivity<ActivityGroupDisabledSendMsgBinding>() {

    companion object {
        /**
         * Only the group id travels in the intent; `from` becomes the request code, so the
         * caller's onActivityResult receives it.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int) {
            val intent = Intent(context, GroupDisableSendMsgActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivityForResult(intent, from)
        }
    }

    /**
     * Stays 0 until getIntentData runs, and also when the extra is missing.
     */
    private var groupId: Long = 0

    private lateinit var sw_custom_layout: Switch
    private lateinit var rl_custom_layout: RelativeLayout

    lateinit var adapter: GroupDisableSendMsgAdapter

    private val viewModel: GroupUpdateInfoViewModel by lazy {
        ViewModelProvider(this)[GroupUpdateInfoViewModel::class.java]
    }

    /**
     * Kept as an empty default until the database returns a row for groupId.
     */
    private var groupTable = GroupTable()

    override fun getLayoutId(): Int {
        return R.layout.activity_group_disabled_send_msg
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0L)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // The click does not toggle the switch itself; it sends the opposite of the shown state
        // (checked true posts enabled=false) and the switch only changes when adminEnabled emits
        // or the group reloads.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    rl_custom_layout -> {
                        val enabled = !sw_custom_layout.isChecked
                        val item = PostEnabledParam()
                        item.enabled = enabled
                        viewModel.setPostEnabled(item, groupId)
                    }
                }
            }
        }.setViews(rl_custom_layout)


        // Tapping a silenced member opens the action sheet built in clickCreatorFn.
        adapter.setItemClickListener { _, item, _ ->
            clickCreatorFn(item)
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * There is one menu entry, and the listener ignores the position, so any tap opens member
     * selection.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus = arrayListOf<BottomMenuEntity>(
            BottomMenuEntity(
                R.string.iconfont_add_member,
                R.string.add_member
            )
        )
        bottomToolBar?.setBottomMenus(bottomMenus)

        bottomToolBar?.setItemClickListener { _, _, _ ->
            goSelectGroupUser()
        }

    }

    /**
     * Request code 203 is the one onActivityResult sends to selectDisabledSendBack.
     */
    @SuppressLint("CheckResult")
    private fun goSelectGroupUser() {
        // The id comes from the intent, so it is known before getGroupData finishes loading.
        SelectGroupUserActivity.startActivity(
            this,
            groupId,
            203
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.forbidden_speech)

        adapter = GroupDisableSendMsgAdapter()

        // The adapter must exist before this call because the list is bound to it here.
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)

        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)

        sw_custom_layout = findViewById(R.id.sw_custom_layout)

        rl_custom_layout = findViewById(R.id.rl_custom_layout)

        initHeadView()
    }


    private fun initHeadView() {
        val customLayout = findViewById<TextView>(R.id.tv_custom_layout_title)
        customLayout?.text = getString(R.string.only_management_can_speak)
    }

    override fun initValue() {
        super.initValue()

        observeData()

        getGroupData()
    }

    private fun observeData() {

        // Null emissions are skipped, so the switch keeps its last value.
        viewModel.adminEnabled.observe(this) { enabled ->
            enabled?.let {
                sw_custom_layout.isChecked = enabled
            }
        }

        // Any non-null result from setKeepSilence reloads the group from the database to rebuild
        // the silenced list.
        viewModel.keepSilenceParam.observe(this) {
            if (it != null) {
                getGroupData()
            }
        }
    }

    /**
     * 获取群信息
     */
    private fun getGroupData() {

        // The first block runs the query and the second receives its result; when no group row
        // matches groupId the result is null and nothing on screen changes.
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId)
        }, {
            it?.let {

                groupTable = it

                sw_custom_layout.isChecked = groupTable.isKeepSilence

                val keepSilenceList = arrayListOf<GroupUser>()

                // Keeps only members flagged as silenced, e.g. a group of 5 users with 2 flagged
                // yields a list of 2.
                groupTable.imGroupUsers.forEach { user ->
                    if (user.isKeepSilence) {
                        keepSilenceList.add(user)
                    }
                }

                val status = keepSilenceList.isEmpty()

                // An empty result clears the adapter and hides the list instead of passing an
                // empty list to setData.
                if (status) {
                    adapter.clear()
                } else {
                    adapter.setData(keepSilenceList)
                }

                findViewById<RecyclerView>(R.id.baseRecyclerView)?.visibleOrGone(!status)
            }
        })
    }

    /**
     * The sheet offers two actions with ids 1 and 2; the chosen id is passed to doSelectMenu with
     * the tapped member.
     */
    private fun clickCreatorFn(item: GroupUser) {
        val bottomActionList = arrayListOf<BottomActionItemModel>()
        bottomActionList.add(
            BottomActionItemModel(
                getString(R.string.see_user_card),
                1,
                0
            )
        )
        bottomActionList.add(
            BottomActionItemModel(
                getString(R.string.release_shutup),
                2,
                0
            )
        )
        PopBottomActionDialog(
            this,
            getString(R.string.operate),
            bottomActionList
        ) {
            doSelectMenu(item, it)
        }.showAtBottom(window.decorView)
    }

    private fun doSelectMenu(item: GroupUser, value: Int) {
        when (value) {
            1 -> {
                UserPageActivity.startActivity(this, item.userId)
            }
            // Releasing one member is a remove-only request with an empty add list.
            2 -> {
                val longArray = arrayListOf<Long>()
                longArray.add(item.userId)
                setApiFn(arrayListOf(), longArray)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 203 is handled; other results are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    203 -> {
                        selectDisabledSendBack(data)
                    }

                }
            }
        }
    }

    /**
     * 选择设置禁言人返回处理
     */
    private fun selectDisabledSendBack(data: Intent?) {
        // The picker returns the full set of members that should be silenced, not just the
        // changes.
        val result = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>

        val add = arrayListOf<Long>()
        val remove = arrayListOf<Long>()

        // Ids picked but not yet in the adapter go to add; with the adapter holding {1, 2} and the
        // picker returning {2, 3}, add becomes [3].
        result.forEach {
            var flag = false
            adapter.list.forEach { user ->
                if (it.id == user.userId) {
                    flag = true
                }
            }

            if (!flag) {
                add.add(it.id)
            }
        }

        // Members in the adapter that the picker no longer contains go to remove; in the same
        // example remove becomes [1].
        adapter.list.forEach {

            var flag = false
            result.forEach { user ->
                if (user.id == it.userId) {
                    flag = true
                }
            }

            if (!flag) {
                remove.add(it.userId)
            }
        }

        // The picker screen is closed through AppManager before the request is sent.
        AppManager.instance().finishActivityByClass(SelectGroupUserActivity::class.java)

        setApiFn(add, remove)
    }

    /**
     * Both lists go in one request for this group, so additions and removals are applied together.
     */
    private fun setApiFn(add: ArrayList<Long>, remove: java.util.ArrayList<Long>) {
        val param = SetKeepSilenceParam()
        param.addList = add
        param.removeList = remove
        viewModel.setKeepSilence(groupId, param)
    }
}
