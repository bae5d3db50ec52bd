/*
 * Renders a text chat message inside the container bubble supplied by BaseItemChatView. Each bind
 * sets up link detection and default listeners that forward taps to the container. It then
 * replaces the tap handlers according to showSelect, and sets the shown text, text colour and
 * background. onPendingMessageClickAction overwrites the text view's tap handlers so that taps go
 * to onPendingMessageClick.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.webview.WebActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChatTextViewActivity
import com.pelnono.imbase.widget.emotion.GifTextView
import com.pelnono.imbase.widget.pop.PopChatPhoneDialog
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.thirdlib.autolinklibrary.AutoLinkMode
import chat.state.ChatRefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * 文本消息显示
 */
class ItemChatTextView : BaseItemChatView() {

    /**
     * Used only outside selection mode. Every link tap first posts a ChatRefreshEvent and then
     * acts by match type. holder.context must be an Activity, because the phone dialog is anchored
     * to its window's decor view.
     */
    private fun noShowSelectFn(mTvChatText: GifTextView, holder: ViewHolder, chatMsg: ChatMsgTable) {
        mTvChatText.setAutoLinkOnClickListener { autoLinkMode, matchedText ->
            EventBus.getDefault().post(ChatRefreshEvent())
            if (autoLinkMode == AutoLinkMode.MODE_URL) {
                if (matchedText.indexOf("http:") == -1 &&
                    matchedText.indexOf("https:") == -1 &&
                    matchedText.indexOf("ftp:") == -1
                ) {
                    WebActivity.start(holder.context, "http://$matchedText", false)
                } else {
                    WebActivity.start(holder.context, matchedText, false)
                }
            } else if (autoLinkMode == AutoLinkMode.MODE_CUSTOM) {
                // Custom matches are the digit runs accepted by the regex set in
                // convertChatMsgStyleView. The dialog is kept in the inherited popChatPhoneDialog
                // field.
                popChatPhoneDialog = PopChatPhoneDialog(holder.context, matchedText)
                popChatPhoneDialog?.showAtBottom((holder.context as Activity).window.decorView)
            }
        }

        // This listener replaces the one that forwarded taps to the container. A single tap on the
        // text therefore does nothing, and a double tap opens the full-text screen with the
        // message, or an empty string when the message is null.
        mTvChatText.setOnClickListener(object : SingleClickListener() {
            override fun onDoubleClick(v: View) {
                ChatTextViewActivity.startActivity(holder.context?.let { it }, chatMsg.message ?: "")
            }

            override fun onSingleClick(v: View) {
            }
        })
    }

    /**
     * On the receiving side, a burn-after-reading message shows remark.realMessage only when read
     * is 1, and any other read value shows the new_message placeholder. Ordinary messages show
     * message, and the sending side goes to setSendView.
     */
    private fun setFireStyleView(
        chatMsg: ChatMsgTable,
        mTvChatText: GifTextView,
        holder: ViewHolder,
        isReceive: Boolean
    ) {
        if (isReceive) {
            if (chatMsg.isFire && chatMsg.read == 1) {
                mTvChatText.text = chatMsg.remark?.realMessage
                mTvChatText.setSpanText(chatMsg.remark?.realMessage, false, 24)
            } else {
                mTvChatText.text = if (chatMsg.isFire) {
                    holder.context.getString(R.string.new_message)
                } else {
                    chatMsg.message
                }
                mTvChatText.setSpanText(
                    if (chatMsg.isFire) {
                        holder.context.getString(R.string.new_message)
                    } else {
                        chatMsg.message
                    }, false, 24
                )
            }
        } else {
            setSendView(chatMsg, mTvChatText)
        }
    }

    /**
     * A burn-after-reading message whose remark is null falls back to message. Each branch passes
     * the same string to both text and setSpanText.
     */
    private fun setSendView(chatMsg: ChatMsgTable, mTvChatText: GifTextView) {
        mTvChatText.text = if (chatMsg.isFire && chatMsg.remark != null) {
            chatMsg.remark?.realMessage
        } else {
            chatMsg.message
        }
        mTvChatText.setSpanText(
            if (chatMsg.isFire && chatMsg.remark != null) {
                chatMsg.remark?.realMessage
            } else {
                chatMsg.message
            }, false, 24
        )
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_text_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isReceive = chatMsg.type == 1
        val mTvChatText = holder.getView<GifTextView>(R.id.tv_item_chat_msg_text)
        mTvChatText.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM)
        mTvChatText.setUrlModeColor(holder.context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor))
        mTvChatText.setCustomModeColor(holder.context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor))
        // Runs of three or more digits count as custom links, so 123 matches and 12 does not.
        mTvChatText.setCustomRegex("[0-9]{3,}")

        val rlContainer = holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container)

        // The link listener is cleared after the defaults are set, so a handler from an earlier
        // message bound to this view does not stay active.
        mTvChatText.setOnLongClickListener {
            rlContainer.performLongClick()
        }
        mTvChatText.setOnClickListener {
            rlContainer.performClick()
        }
        mTvChatText.setAutoLinkOnClickListener(null)

        // In selection mode, both link taps and plain taps go to setCheckFun. Long presses still
        // reach the container.
        if (showSelect) {
            mTvChatText.setAutoLinkOnClickListener { _, _ ->
                setCheckFun(holder, chatMsg, position)
            }
            mTvChatText.setOnClickListener {
                setCheckFun(holder, chatMsg, position)
            }
        } else {
            noShowSelectFn(mTvChatText, holder, chatMsg)
        }

        // 设置阅后即焚样式 是接收方的时候 设置是否读取
        setFireStyleView(chatMsg, mTvChatText, holder, isReceive)

        // 是否是@本人消息
        mTvChatText.setTextColor(
            if (chatMsg.isAtPrivate) {
                ContextCompat.getColor(holder.context, R.color.color_29292B)
            } else {
                holder.context.getAttrColor(R.styleable.app_color_attrs_titleTextColor)
            }
        )

        // 新消息提醒
        if (isPendingMessage) {
            // Pending messages get a flat theme colour: labelColor when isAtPrivate is true and
            // appBg otherwise. Other messages get a bubble drawable, so every bind overwrites the
            // container background.
            rlContainer.setBackgroundColor(
                holder.context.getAttrColor(
                    if (chatMsg.isAtPrivate) {
                        R.styleable.app_color_attrs_labelColor
                    } else {
                        R.styleable.app_color_attrs_appBg
                    }
                )
            )
        } else {
            rlContainer.setBackgroundResource(if (chatMsg.isAtPrivate) R.drawable.bg_chat_private_message else R.drawable.bg_chat_message)
        }
    }

    override fun onPendingMessageClickAction(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val mTvChatText = holder.getView<GifTextView>(R.id.tv_item_chat_msg_text)
        mTvChatText.setOnClickListener {
            onPendingMessageClick(chatMsg)
        }
        mTvChatText.setAutoLinkOnClickListener { _, _ ->
            onPendingMessageClick(chatMsg)
        }
    }

    /**
     * Claims messages with msgType 9 unless msgStatus is 4.
     */
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 9
    }

}
