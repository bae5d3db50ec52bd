package com.pelnono.imbase.helper.popMenu.impl

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.base.BasePopMenuAction
import com.pelnono.imbase.viewmodel.MessageSessionGroupViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.vo.MsgListVo
import kotlin.concurrent.thread

/**
 * The menu of one chat in the session list: pin or unpin it, turn its alerts off or on, and
 * delete it from the list, and move it into one of the user's message groups. A server change is
 * also written to the session row.
 */
class DefaultMessagePopAdapter(private val item: MsgListVo) : BasePopMenuAction() {

    override fun buildActionItems(context: Context): List<BottomActionItemModel> = arrayListOf(
        BottomActionItemModel(context.getString(if (item.top == 1) R.string.im_cancle_top else R.string.im_set_top), 0),
        BottomActionItemModel(context.getString(if (item.disturb) R.string.chat_pop_disturb_off else R.string.chat_pop_disturb_on), 1),
        BottomActionItemModel(context.getString(R.string.delete), 2),
        BottomActionItemModel(context.getString(R.string.move_to_group), 3)
    )

    override fun performAction(menu: Int, context: Context) {
        when (menu) {
            0 -> setSticky(item.chatId, item.chatType, if (item.top == 1) 1 else 0)
            1 -> setDisturb(item.chatId, item.chatType, item.disturb)
            2 -> {
                resetNewAlertCount(context)
                thread { ImDb.instance().msgListDao().delMsgLogByChatIdAndChatType(item.chatId, item.chatType) }
            }
            3 -> moveToGroup(context)
        }
    }

    /** The user's message groups as a menu; the one chosen takes this chat. */
    private fun moveToGroup(context: Context) {
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner)[MessageSessionGroupViewModel::class.java]
        viewModel.loadSessions { groups ->
            val items = groups.mapIndexedTo(ArrayList()) { i, group -> BottomActionItemModel(group.name ?: "", i) }
            PopBottomActionDialog(context, context.getString(R.string.move_to_group), items) { i ->
                viewModel.moveSession(groups[i].id, item.chatId, false)
            }.showAtBottom((context as Activity).window.decorView)
        }
    }

    override fun onStickyChanged() {
        val top = if (item.top == 1) 0 else 1
        thread { ImDb.instance().msgListDao().updateMsgListTop(top, item.chatId) }
    }

    override fun onDisturbChanged() {
        val disturb = !item.disturb
        thread { ImDb.instance().msgListDao().updateMsgListDisturb(disturb, item.chatId) }
    }
}
