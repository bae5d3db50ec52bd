/*
 * Picks a menu adapter for a message-list item or a session config and shows that adapter's
 * actions in a bottom dialog. The same adapter builds the rows and then handles the tapped
 * position, so the two always stay in step.
 */
package com.pelnono.imbase.helper.popMenu

import android.app.Activity
import android.content.Context
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.helper.popMenu.impl.DefaultMessagePopAdapter
import com.pelnono.imbase.helper.popMenu.impl.GroupMessagePopAdapter
import com.pelnono.imdb.db.table.SessionConfig
import com.pelnono.imdb.db.vo.MsgListVo

/**
 * 消息的浮动菜单
 */
class MessagePopMenu(private val item: Any) {

    private fun createPopAdapter(item: Any?): PopMenuAction? {
        val msgAdapter = when (item) {
            is MsgListVo -> {
                // A MsgListVo for a group message gets a GroupMessagePopAdapter built from its top
                // and disturb flags, group type, session id and name. Any other MsgListVo gets a
                // DefaultMessagePopAdapter holding the whole item.
                if (item.isMessageGroupMessage)
                    GroupMessagePopAdapter(
                        item.top,
                        item.disturb,
                        item.sessionGroupType,
                        item.sessionId,
                        item.name
                    )
                else {
                    DefaultMessagePopAdapter(item)
                }
            }
            is SessionConfig -> {
                GroupMessagePopAdapter(item.top, item.disturb, item.type, item.id, item.name)
            }
            else -> null
        }
        return msgAdapter
    }


    fun showPopMenu(context: Context, title: String) {
        // If the item type is unsupported or the adapter returns a null list, no dialog is shown
        // and nothing is reported.
        val popAdapter = createPopAdapter(item) ?: return
        val menuActions = popAdapter.buildActionItems(context) ?: return
        val dialog = PopBottomActionDialog(context, title, menuActions, { position ->
            popAdapter.performAction(position, context)
        })
        // The cast requires the context to be an Activity. Any other Context throws a
        // ClassCastException here.
        dialog.showAtBottom((context as Activity).window.decorView)
    }
}
