/*
 * Renders location-sharing bubbles for msgType 12 messages whose msgStatus is not 4, and turns a
 * tap into a ChatListState with index 12 posted on the default EventBus. A tap first needs a
 * network connection, then reads the chat's map share record through roomIoMain. After
 * checkLocation it sets data and finished to say whether this user is sharing, another party is
 * sharing, or sharing should start. Subscribers to that event act on it; this class only posts it.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.checkLocation
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import app.logging.Logger
import chat.state.ChatListState
import org.greenrobot.eventbus.EventBus

/**
 * 位置共享类型聊天
 */
class ItemChatLocationShareView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_location_share_style
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 12
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isLeft = chatMsg.type == 1

        // A pending message gets the app background colour on rl_share_location instead of the
        // side card.
        if (isPendingMessage) {
            //显示聊天界面背景色
            holder.setBackgroundColor(
                R.id.rl_share_location,
                holder.getContext()
                    .getAttrColor(R.styleable.app_color_attrs_appBg)
            )
        } else {
            //设置背景
            holder.setBackgroundRes(
                R.id.rl_item_chat_style_container,
                if (isLeft) R.drawable.bg_card_left else R.drawable.bg_card_right
            )
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        if (!NetworkUtils.isConnected(holder.getContext())) {
            ToastUtils.error(R.string.error_net_hint)
        } else {
            // The first lambda runs the DAO query and the second receives its result. The third
            // posts a start-sharing state without any location check.
            roomIoMain( {
                ImDb.instance().mapShareDao()
                    .getMapShareModel(chatMsg.chatId, chatMsg.chatType)
            },{
                val mapShareModel = it
                // The holder's context must be an Activity, or the cast throws.
                checkLocation(holder.getContext() as Activity) {
                    val state = ChatListState<Any>()
                    state.index = 12
                    //如果已存在
                    if (mapShareModel != null && mapShareModel.isMySharing) {
                        state.data = true
                        state.finished = false
                    } else if (mapShareModel != null && !mapShareModel.shareArrayList.isNullOrEmpty()) {
                        //如果对方正在共享
                        Logger.logWarn("sgl", "sharing")
                        state.data = false
                        state.finished = false
                    } else {
                        //开始共享
                        state.data = false
                        state.finished = true
                    }
                    state.chatMsg = chatMsg
                    EventBus.getDefault().post(state)
                }
            },{
                val state = ChatListState<Any>()
                state.index = 12
                //开始共享
                state.finished = true
                state.chatMsg = chatMsg
                EventBus.getDefault().post(state)
            })
        }
    }

}
