/*
 * Builds the group settings screen row by row once the group's record is found by its id, and each
 * row is a plain TextView whose tap starts the matching screen. The id comes from the "group_id"
 * extra that startActivity puts. The rows are built inside the lookup callback, so which rows show
 * and the names they pass depend on the group's role and fields at that moment.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupNewSettingBinding
import com.pelnono.imbase.ui.activity.SearchChatLogActivity
import com.pelnono.imbase.utils.GroupCheckUtils

/**
 * 群设置: the group chat's settings, opened from the chat's menu. Each row opens the group screen it
 * names; the owner (role 2) and admins (role 1) also get the admin, mute and join-request rows.
 */
class GroupInfoNewActivity : BaseBindActivity<ActivityGroupNewSettingBinding>() {
    /**
     * This is 0 when the intent has no "group_id" extra; it is then looked up and passed on to
     * every row's screen as 0.
     */
    private var groupId = 0L

    override fun getLayoutId(): Int = R.layout.activity_group_new_setting

    override fun showToolbar(): Boolean = true

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0L)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.chat_setting_title)
        GroupCheckUtils.getInstance().getGroupTable(groupId) { group ->
            val rows = b.root as LinearLayout
            // Clears the layout before adding rows, so a callback that runs more than once
            // rebuilds the list rather than appending a second copy.
            rows.removeAllViews()
            addRow(rows, R.string.group_member_title) { GroupMemberActivity.startActivity(this, groupId) }
            addRow(rows, R.string.group_name) { GroupNameActivity.startActivity(this, group.name, groupId) }
            // Only the owner (role 2) gets true here; an admin (role 1) opens the avatar screen
            // with false.
            addRow(rows, R.string.group_avatar) { GroupAvatarInfoActivity.startActivity(this, groupId, group.role == 2, 0) }
            addRow(rows, R.string.qrCode_cards) { GroupQrCodeActivity.startActivity(this, groupId) }
            // A group without a note name opens the nickname screen with an empty string.
            addRow(rows, R.string.my_nickname) { GroupModifyNoteNameActivity.startActivity(this, groupId, group.noteName ?: "", 0) }
            addRow(rows, R.string.search_chat_record) { SearchChatLogActivity.startActivity(this, groupId, 5) }
            // Roles 1 and 2 both pass; role 0 or any negative value gets only the six common rows
            // above.
            if (group.role > 0) {
                addRow(rows, R.string.group_manager2) { GroupAdminActivity.startActivity(this, groupId, 0) }
                addRow(rows, R.string.forbidden_speech) { GroupDisableSendMsgActivity.startActivity(this, groupId, 0) }
                addRow(rows, R.string.group_applys) { GroupUserApplyActivity.startActivity(this, groupId, 0) }
            }
        }
    }

    private fun addRow(rows: LinearLayout, title: Int, open: () -> Unit) {
        val row = TextView(this)
        row.setText(title)
        // Padding is in pixels, not dp, so the rows' spacing changes with screen density.
        row.setPadding(48, 36, 48, 36)
        row.setOnClickListener { open() }
        rows.addView(row)
    }

    companion object {
        /** requestCode is the code the chat starts this screen for; isFromSearch does not change the rows. */
        fun startActivity(context: Activity, groupId: Long, requestCode: Int, isFromSearch: Boolean) {
            val intent = Intent(context, GroupInfoNewActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
