/*
 * Reads the chat partner's id, name and avatar from the launch intent (written under the same keys
 * by the companion's startActivity) and shows the name and avatar. It then wires two single-click
 * rows. One builds a pre-checked ContactEntity for the partner and hands it to createGroupChat,
 * which subclasses may override. The other opens SearchChatLogActivity for chatId. getIntentData
 * must run before initView, since initView reads the fields it fills.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityChatNewSettingBinding
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.user.model.ContactEntity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 单聊设置: the other user's avatar and name, the row that starts a group chat with them and the
 * row that searches this chat's history.
 */
@AndroidEntryPoint
open class ChatSettingNewActivity : Hilt_ChatSettingNewActivity<ActivityChatNewSettingBinding>() {

    /**
     * The partner's user id; it stays 0 when the "extra_user_id" extra is absent, and that 0 is
     * then used for both the contact and the search.
     */
    var chatId = 0L

    protected var name: String? = null

    protected var avatar: String? = null

    protected var isFromSearch = false

    override fun getLayoutId(): Int = R.layout.activity_chat_new_setting

    override fun getIntentData() {
        super.getIntentData()
        // Each key here must match the one the companion's startActivity writes, or the value
        // silently falls back to 0, null or false.
        chatId = intent.getLongExtra("extra_user_id", 0)
        name = intent.getStringExtra("extra_name")
        avatar = intent.getStringExtra("extra_avatar")
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.chat_setting_title)
        b.chatSettingName.text = name
        b.chatSettingAvatar.loadAvatar(avatar)
        b.chetSettingGroup.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The contact's id, nickname and avatar come straight from the intent, so a
                // missing name or avatar reaches the select screen as null.
                createGroupChat(ContactEntity().also {
                    it.id = chatId
                    it.nickName = name
                    it.avatar = avatar
                    it.isCheck = true
                })
            }
        })
        b.chatSettingSearch.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The search gets the partner's id as chatId together with the literal 2, passed
                // as given.
                SearchChatLogActivity.startActivity(this@ChatSettingNewActivity, chatId, 2)
            }
        })
    }

    /**
     * 发起群聊: the group select screen opens with this user already picked (request 205). It is
     * named by class name because it sits with the chat screen it opens afterwards.
     */
    open fun createGroupChat(data: ContactEntity) {
        // When the ban check returns true, nothing opens and this method reports nothing itself.
        if (MsgSendHelper.checkCreateGroupBan()) return
        val intent = Intent().setClassName(this, "com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity")
        intent.putExtra("extra_data_model", data)
        intent.putExtra("backHome", false)
        // The select screen's result comes back to this activity under request code 205, so any
        // result handling has to match that number.
        startActivityForResult(intent, 205)
    }

    companion object {
        fun startActivity(context: Context, name: String, avatar: String, chatId: Long, isFromSearch: Boolean) {
            val intent = Intent(context, ChatSettingNewActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("extra_name", name)
            intent.putExtra("extra_avatar", avatar)
            intent.putExtra("isFromSearch", isFromSearch)
            context.startActivity(intent)
        }
    }
}
