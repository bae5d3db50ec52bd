/*
 * Shows a group's avatar, name and member count to a user who arrives with a verification code,
 * then lets them either open the group chat or join first. The display data comes from the
 * GroupTable passed in the intent. A local database lookup then sets isJoined, which decides what
 * the single button does. Joining sends the code and add type through GroupUpdateInfoViewModel,
 * and its groupDetail result replaces the held group and opens the chat.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.ChatSession
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupInfoForVerifyBinding
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.CodeBase
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable

/**
 * @Description: 群验证公共页
 */
class GroupInfoForVerifyActivity : BaseBindActivity<ActivityGroupInfoForVerifyBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[GroupUpdateInfoViewModel::class.java] }
    private var group: GroupTable? = null
    /**
     * Stays false until the local lookup finds the group and MsgSendHelper.isNormalGroup accepts
     * it, so by default the button joins.
     */
    private var isJoined = false
    private var code = ""
    private var addType = 0

    /**
     * Does nothing if no GroupTable came with the intent. Inside the roomIoMain callback, it is
     * the database row, not the intent group, so the button state depends on local data only.
     */
    private fun getInitData() {
        group?.let {
            val id = it.id
            b.imgGroupAvatar.loadAvatar(context, it.avatar, id)
            b.tvGroupName.text = it.name
            val total = it.total.toString()
            b.tvMemberNum.text = getString(R.string.group_member_num, total)
            roomIoMain({ ImDb.instance().groupDao().getGroupById(group!!.id) }) {
                if (it != null && MsgSendHelper.isNormalGroup(it)) {
                    isJoined = true
                    b.btnCommit.text = getString(R.string.group_go_chat)
                } else {
                    isJoined = false
                    b.btnCommit.text = getString(R.string.join_group_chat)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_info_for_verify
    }

    override fun initView(savedInstanceState: Bundle?) {
        setHeadTitle(R.string.group_info)
        observeData()
        getInitData()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        val singleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.btnCommit) {
                    if (isJoined) {
                        goChat()
                    } else {
                        joinGroup()
                    }
                }
            }
        }
        setViews(singleClickListener, b.btnCommit)
    }

    private fun goChat() {
        // Needs group to be non-null; it is set either from the intent or by the groupDetail
        // observer. The same id is stored in ChatSession before ChatActivity starts.
        val id = group!!.id
        ChatSession.savedId = id
        // The value 5 is written to ChatSession.savedCode and is also passed to ChatActivity as
        // its last argument.
        ChatSession.savedCode = 5
        ChatActivity.startActivity(
            this,
            id,
            group!!.name,
            group!!.avatar,
            5
        )
    }

    private fun joinGroup() {
        val codeBase = CodeBase()
        codeBase.code = code
        codeBase.addType = addType
        viewModel.addUserByCode(codeBase)
    }

    private fun observeData() {
        // A null emission is ignored. A non-null group replaces the one from the intent, so goChat
        // opens the chat with the returned name and avatar.
        viewModel.groupDetail.observe(this) {
            if (null != it) {
                group = it
                goChat()
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        intent.getStringExtra(GROUP_CODE)?.let {
            code = it
        }
        (intent.getSerializableExtra(GROUP_TABLE) as GroupTable?)?.let {
            group = it
        }
        // If an extra is missing, addType stays 0 and code stays empty, and joinGroup sends these
        // values unchanged.
        addType = intent.getIntExtra(GROUP_ADD_TYPE, 0)
    }

    companion object {
        private const val GROUP_ADD_TYPE = "groupAddType"
        private const val GROUP_CODE = "groupCode"
        private const val GROUP_TABLE = "groupTable"
        /**
         *
         * @param context   上下文
         */
        fun startActivity(context: Activity, groupTable: GroupTable, code: String, addType: Int) {
            val intent = Intent(context, GroupInfoForVerifyActivity::class.java)
            intent.putExtra(GROUP_TABLE, groupTable)
            intent.putExtra(GROUP_CODE, code)
            intent.putExtra(GROUP_ADD_TYPE, addType)
            context.startActivity(intent)
        }
    }


}
