/*
 * Renders location bubbles for msgType 1 messages whose msgStatus is not 4, showing locationName
 * and address on a side card. An unread burn-after-reading message on the left side hides that
 * content behind the fire background and tip. Tapping, when online and after checkLocation passes,
 * opens MapSeeLocationActivity with the whole message.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.checkLocation
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.MapSeeLocationActivity
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * 位置类型消息视图
 */
class ItemChatLocationView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_location_style
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 1
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isLeft = chatMsg.type == 1
        //设置背景
        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container, if (isLeft) R.drawable.bg_card_left else R.drawable.bg_card_right
        )

        //阅后即焚
        if (isLeft && chatMsg.isFire && chatMsg.read == 0) {
            //文字视图不显示
            holder.setVisibleOrInvisible(R.id.ll_item_chat_location, false)
            //背景置为阅后即焚样式
            holder.setBackgroundRes(R.id.rl_item_chat_style_container, R.drawable.bg_radius_4)
            //显示焚烧提示文字
            holder.setVisible(R.id.tv_item_chat_fire_tip, true)
        } else {
            // The view is restored here because the fire branch hides it and holders can be
            // reused.
            holder.setVisibleOrInvisible(R.id.ll_item_chat_location, true)
            //显示地址
            holder.setText(R.id.tv_item_chat_location_title, chatMsg.remark?.locationName)
            holder.setText(R.id.tv_item_chat_location_desc, chatMsg.remark?.address)
        }
        // This is applied after either branch, so a pending message's location row always takes
        // the app background colour.
        if (isPendingMessage) {
            //显示聊天界面背景色
            holder.setBackgroundColor(
                R.id.ll_item_chat_location, holder.getContext()
                    .getAttrColor(R.styleable.app_color_attrs_appBg)
            )
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        if (!NetworkUtils.isConnected(holder.getContext())) {
            ToastUtils.error(R.string.error_net_hint)
        } else {
            // The holder's context is cast to Activity for checkLocation, and the map opens only
            // inside its callback.
            checkLocation(holder.getContext() as Activity) {
                //查看位置
                MapSeeLocationActivity.startActivity(
                    holder.getContext(),
                    chatMsg
                )
            }
        }
    }
}
