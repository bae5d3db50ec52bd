/*
 * Renders chat messages of types 302, 303, 400, 421 and 422 as business cards, and routes a tap on
 * the bubble by the same type. convertChatMsgStyleView fills a top title, a first title and a
 * description from the message text and its remark, hides the sender name and loads the chat's
 * avatar. onBubbleClick opens an activity for 302 or 303, or a mini app through WorkbenchFragment
 * for the other types.
 */
package com.pelnono.work.adapter.itemview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imbase.adapter.itemView.BaseItemChatView
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.ui.activity.WelcomeCreateActivity
import com.pelnono.work.ui.activity.WelcomeJoinActivity
import com.pelnono.work.ui.activity.WorkbenchFragment

/**
 * 业务消息item
 */

class BusinessChatItemView : BaseItemChatView() {
    /**
     * 构建业务消息view
     */
    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val mTvTopTitle = holder.getView<TextView>(R.id.business_top_title)
        val mTvTitle1 = holder.getView<TextView>(R.id.item_title_1)
        val mTvDesc = holder.getView<TextView>(R.id.tv_business_desc)
        // Only these two fields are cleared because every type accepted by isForViewType sets the
        // top title, while some branches leave these two untouched on a recycled holder.
        mTvTitle1.text = ""
        mTvDesc.text = ""
        when (chatMsg.msgType) {
            302, 303 -> {
                mTvTopTitle.text = chatMsg.message
                chatMsg.remark?.let {
                    mTvTitle1.text = it.publicTitle
                    mTvDesc.text = it.publicObjectString
                }
            }
            400 -> {
                mTvTopTitle.text = holder.context.getString(R.string.enterprise_attendace_notice)
                mTvTitle1.text = chatMsg.message
            }
            421, 422 -> {
                mTvTopTitle.text = chatMsg.remark?.publicTitle
                mTvTitle1.text = chatMsg.message
            }
        }
        holder.getView<View>(R.id.tv_item_chat_user_name).gone()
        // The avatar view is looked up inside the callback, from the same holder, once the user or
        // its default is supplied.
        UserCheckUtils.getInstance().loadUserOrDefault(chatMsg.chatId) {
            val circleImageView = holder.getView<ImageView>(R.id.iv_item_chat_avatar)
            circleImageView.loadAvatar(it.avatar)
        }
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 302 || item.msgType == 303 ||
                item.msgType == 400 || item.msgType == 421 || item.msgType == 422
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_business_style
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        when (chatMsg.msgType) {
            302 -> {
                WelcomeCreateActivity.startActivity(holder.context)
            }
            303 -> {
                WelcomeJoinActivity.startActivity(holder.context)
            }
            400 -> {
                WorkbenchFragment.openMiniApp(
                    holder.context,
                    1,
                    chatMsg.remark?.publicObjectString
                )
            }
            421, 422 -> {
                // A missing remark or publicType becomes 0, which falls to the self-approval path
                // below.
                val publicType = chatMsg.remark?.publicType ?: 0
                val appIndex = 2
                // Types 901 and 907 open the approval detail page and all other types open the
                // self-approval page; the id is the remark's publicObjectString.
                var param = when (publicType) {
                    901,907->{
                        "pages/approval/approvalDetails?id=" + chatMsg.remark?.publicObjectString
                    }
                    else->{
                        "pages/approval/selfApprovalDetail?id=" + chatMsg.remark?.publicObjectString
                    }
                }
                // For 902 or 903 the query gains a type flag; for example, publicType 902 with id
                // abc gives pages/approval/selfApprovalDetail?id=abc&type=2.
                when (publicType) {
                    902,
                    903 -> {
                        param += "&type=2"
                    }
                }
                WorkbenchFragment.openMiniApp(
                    holder.context,
                    appIndex,
                    param
                )
            }
        }
    }
}
