package com.pelnono.imbase.helper.popMenu.impl

import android.content.Context
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.base.BasePopMenuAction

/**
 * The menu of a message group (a session folder, [type] its group type): pin or unpin it and turn
 * its alerts off or on. [name] is the group's name.
 */
class GroupMessagePopAdapter(
    private val top: Int,
    private val disturb: Boolean,
    private val type: Int,
    private val sessionId: Long?,
    private val name: String?
) : BasePopMenuAction() {

    override fun buildActionItems(context: Context): List<BottomActionItemModel>? {
        val id = sessionId ?: return null
        return listOf(
            BottomActionItemModel(context.getString(if (top == 1) R.string.im_cancle_top else R.string.im_set_top), 0),
            BottomActionItemModel(context.getString(if (disturb) R.string.chat_pop_disturb_off else R.string.chat_pop_disturb_on), 1)
        )
    }

    override fun performAction(menu: Int, context: Context) {
        val id = sessionId ?: return
        when (menu) {
            0 -> setSticky(id, type, if (top == 1) 1 else 0)
            1 -> setDisturb(id, type, disturb)
        }
    }
}
