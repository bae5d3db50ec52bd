/*
 * Adapts the shared chat settings screen for enterprise chats. The companion starter passes the
 * chat id and a search flag as intent extras. The group-chat action and the bottom toolbar both
 * open EnterpriseSelectStaffActivity with request code 100 and the current contact as the starting
 * point. After the parent builds the view, the group settings block is hidden.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.extensions.gone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.ui.activity.ChatSettingNewActivity
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R

class EnterpriseChatSettingActivity : ChatSettingNewActivity() {

    companion object {

        /**
         * 打开聊天设置页面
         * @param context Context
         * @param chatId Long
         * @param isFromSearch Boolean
         */
        fun startActivity(context: Context, chatId: Long, isFromSearch: Boolean) {
            val intent = Intent(context, EnterpriseChatSettingActivity::class.java)
            // The chat id is sent under the user-id key, so the receiving screen must read it from
            // there.
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("isFromSearch", isFromSearch)
            context.startActivity(intent)
        }

    }

    override fun createGroupChat(data: ContactEntity) {
        // When checkCreateGroupBan returns true, the method returns silently and no picker opens.
        if (MsgSendHelper.checkCreateGroupBan()) return
        // 从企业的选择员工进来
        EnterpriseSelectStaffActivity.startActivity(getContext() as Activity, data, 100)
    }

    override fun initBottomToolBar() {
        // The parent sets up the toolbar first, and the menu list below then replaces its entries
        // with the single add-group item.
        super.initBottomToolBar()
        val menuEntities = arrayListOf(
            BottomMenuEntity(R.string.iconfont_add_group,
                R.string.pop_menu_great_chat)
        )
        bottomToolBar?.setBottomMenus(menuEntities)
        // The view, entity and position arguments are ignored, so every item opens the staff
        // picker for this chat.
        bottomToolBar?.setItemClickListener { view, entity, position ->
            UserCheckUtils.instance.loadUserOrDefault(chatId) { userEntity ->
                val contactEntity = ContactEntity()
                with(contactEntity) {
                    id = chatId
                    nickName = userEntity.nickName
                    // isCheck = true hands the current contact to the picker as already selected.
                    isCheck = true
                    avatar = userEntity.avatar
                }
                EnterpriseSelectStaffActivity.startActivity(getContext() as Activity,
                    contactEntity,
                    100)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        with(b) {
            // This runs after super.initView, which has set up the binding, so the hide is not
            // undone by the parent's setup.
            chetSettingGroup.gone()
        }
    }
}
