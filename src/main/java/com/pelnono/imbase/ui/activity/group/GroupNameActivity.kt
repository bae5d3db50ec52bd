/*
 * Lets the user rename a group. getNick trims the name typed in et_nick, and done rejects an empty
 * result with an error toast. Otherwise done sends the name with groupId through
 * GroupNameAViewModel.setGroupName. Whenever getNameResult emits, a fixed text is logged and the
 * activity finishes. The save button reaches done through a SingleClickListener that
 * bindEventListener attaches.
 */
package com.pelnono.imbase.ui.activity.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.model.param.SetGropNameParam
import com.pelnono.imbase.viewmodel.GroupNameAViewModel
import com.pelnono.user.utils.CommonUtils
import logging.logWtf

class GroupNameActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_virtual_nick
    }

    private var nick = ""
    /**
     * Both views are lateinit and assigned in initView. Reading them earlier throws
     * UninitializedPropertyAccessException, so bindEventListener and the click listener rely on
     * initView having run first.
     */
    lateinit var editText: EditText
    lateinit var btnSave: LinearLayout

    private val viewModel by lazy { ViewModelProvider(this)[GroupNameAViewModel::class.java] }

    private var groupId:Long = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_name)
        editText = findViewById(R.id.et_nick)
        btnSave = findViewById(R.id.ll_btn_save)
        // Opens the soft keyboard on the name field as soon as the views are bound.
        CommonUtils.instance.showKeyboard(this, editText)
    }

    override fun getData() {
        super.getData()
        viewModel.apply {
            // The observer ignores the emitted value, so any emission closes the screen.
            getNameResult().observe(this@GroupNameActivity) {
                logWtf("val group: GroupTable =\n                GroupDao.< GroupDao > getInstance < GroupDao ? > ().getGroupById(groupId)\n            group.setName(getNick())\n            val msgLogTable: MsgLogTable =\n                MsgLogDao.< MsgLogDao > getInstance < MsgLogDao ? > ().getDataByChatIdAndChatType(\n                    groupId,\n                    ImBaseConfig.IM_GROUPTYPE,\n                    AppInitUtils.getInstance().getCurrentDeputyId()\n                )\n            if (msgLogTable != null) {\n                msgLogTable.setName(getNick())\n                MsgLogDao.getInstance().saveOrUpdate(msgLogTable)\n            }\n            GroupDao.getInstance().saveOrUpdate(group)\n            UserAndGroupUtils.getInstance().updateGroupList()\n            ToastUtils.success(R.string.up_group_name_success)\n            val updateGroupInfoViewEvent: EventBusManager.UpdateGroupInfoViewEvent =\n                UpdateGroupInfoViewEvent()\n            updateGroupInfoViewEvent.setGroupId(groupId)\n            EventBus.getDefault().post(updateGroupInfoViewEvent)")
                AppManager.instance().finishActivity(this@GroupNameActivity)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        nick = intent.getStringExtra(NICK_NAME) ?: ""
        // Defaults to -1 when the extra is missing, and that value is passed to setGroupName
        // unchanged.
        groupId = intent.getLongExtra("group_id", -1)
    }

    fun setHint() {
        editText.setHint(R.string.hint_group_nick_name)
    }

    /**
     * Created when the activity is constructed, but it only compares against btnSave at click
     * time, after initView has set it.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                btnSave -> {
                    done()
                }
            }
        }
    }

    private fun done() {
        // This local value shadows the nick field read from the intent; only the edit box text is
        // validated and sent.
        val nick = getNick()
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.error(R.string.hint_group_name)
            return
        }
        viewModel.setGroupName(groupId, SetGropNameParam(nick))
    }

    // Trims characters <= ' ' from both ends of the input
    private fun getNick(): String {
        val input = editText.text.toString()
        // start walks forward to the first non-space character, then end walks back from the last
        // index. The loop stops when the two indexes cross or end reaches a non-space. For
        // example, for "  ab " start goes 0, 1, 2 and stops at 'a', and end goes 4, 3 and stops at
        // 'b', giving subSequence(2, 4) = "ab".
        var start = 0
        var end = input.length - 1
        var startFlag = true
        while (start <= end) {
            val truss = if (startFlag) input[start] else input[end]
            // Compares char codes, so control characters count as space, but whitespace above
            // U+0020, such as U+3000, is kept.
            val isSpace = truss.code <= ' '.code
            if (startFlag) {
                if (!isSpace) {
                    startFlag = false
                } else {
                    start++
                }
            } else {
                if (!isSpace) {
                    break
                }
                end--
            }
        }
        // For input made only of spaces, start runs past end. For "  " the result is start 2 and
        // end 1, so subSequence(2, 2) returns an empty string; empty input gives subSequence(0,
        // 0).
        return input.subSequence(start, end + 1).toString()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, btnSave)
    }

    companion object {
        const val NICK_NAME = "nick"

        fun startActivity(context: Context, nick: String?, groupId: Long) {
            val intent = Intent(context, GroupNameActivity::class.java)
            // nick may be null; in that case getIntentData stores an empty string.
            intent.putExtra(NICK_NAME, nick)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }
    }
}
