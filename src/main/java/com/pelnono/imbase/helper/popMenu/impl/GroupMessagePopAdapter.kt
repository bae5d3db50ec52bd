/*
 * Turns the menu state passed in into four actions and runs the chosen one. Pin and alert changes
 * go through the base class's setSticky and setDisturb with the group id and type. Rename and
 * remove go through the MessageSessionGroupViewModel of the hosting screen.
 */
package com.pelnono.imbase.helper.popMenu.impl

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.base.BasePopMenuAction
import com.pelnono.imbase.ui.activity.messagegroup.askGroupName
import com.pelnono.imbase.viewmodel.MessageSessionGroupViewModel
import com.pelnono.imdb.db.table.SessionConfig

/**
 * The menu of a message group (a session folder, [type] its group type): pin or unpin it, turn
 * its alerts off or on, rename it and remove it. [name] is the group's name.
 */
class GroupMessagePopAdapter(
    private val top: Int,
    private val disturb: Boolean,
    private val type: Int,
    private val sessionId: Long?,
    private val name: String?
) : BasePopMenuAction() {

    override fun buildActionItems(context: Context): List<BottomActionItemModel>? {
        // Without a sessionId there is no menu, and performAction likewise returns at once.
        val id = sessionId ?: return null
        return arrayListOf(
            BottomActionItemModel(context.getString(if (top == 1) R.string.im_cancle_top else R.string.im_set_top), 0),
            BottomActionItemModel(context.getString(if (disturb) R.string.chat_pop_disturb_off else R.string.chat_pop_disturb_on), 1),
            BottomActionItemModel(context.getString(R.string.modify_group_name), 2),
            BottomActionItemModel(context.getString(R.string.delete), 3)
        )
    }

    override fun performAction(menu: Int, context: Context) {
        val id = sessionId ?: return
        // The context must be a ViewModelStoreOwner or the cast throws; the provider returns the
        // view model that owner already holds.
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner)[MessageSessionGroupViewModel::class.java]
        when (menu) {
            // Passes the current state, not the target: 1 while pinned, 0 otherwise.
            0 -> setSticky(id, type, if (top == 1) 1 else 0)
            1 -> setDisturb(id, type, disturb)
            2 -> askGroupName(context, context.getString(R.string.modify_group_name), name) { newName ->
                viewModel.updateSession(SessionConfig().also {
                    // Carries the current type, top and disturb along with the new name, so the
                    // config sent keeps them.
                    it.id = id; it.name = newName; it.type = type; it.top = top; it.disturb = disturb
                })
            }
            3 -> viewModel.removeSession(id)
        }
    }
}
