/*
 * Shows a video message as a cover thumbnail with a play icon. convertChatMsgStyleView first
 * resets the shared views: no container background, play icon visible, full opacity and progress
 * hidden. onReceiveView or onSendView then changes only what its side needs. While a sent video's
 * upload is unfinished, a percentage replaces the play icon.
 */
package com.pelnono.imbase.adapter.itemView

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.loadThum
import com.pelnono.base.extensions.visible
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.ChatPopUtils
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.media.extensions.toLocalPath

/**
 * 视频消息显示
 */
class ItemChatVideoView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_video_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isReceive = chatMsg.type == 1

        val mIvVideoCover = holder.getView<ImageView>(R.id.iv_item_chat_video_cover)
        val mTvPercent = holder.getView<TextView>(R.id.iv_item_chat_video_percent)

        val rlContainer = holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container)
        // These resets come before the branch because each branch changes only some views, and a
        // reused holder would otherwise keep the previous message's state.
        rlContainer.setBackgroundResource(0)
        holder.setVisible(R.id.iv_item_chat_video_play, true)
        // 视频封面图恢复不透明
        mIvVideoCover.alpha = 1.0f
        // 隐藏上传进度
        mTvPercent.gone()

        if (isReceive) {
            onReceiveView(chatMsg, mIvVideoCover, holder)
        } else {
            onSendView(chatMsg, mIvVideoCover, mTvPercent, holder)
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        ChatPopUtils.instance.showChatPop(holder.context, chatMsg, true)
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 2
    }

    /**
     * 处理本人消息的展示
     */
    private fun onSendView(
        chatMsg: ChatMsgTable,
        mIvVideoCover: ImageView,
        mTvPercent: TextView,
        holder: ViewHolder
    ) {
        // 本地文件不存在时使用 fileId 对应的路径
        val path = if (TextUtils.isEmpty(chatMsg.remark?.fileOldUrl.orEmpty()) ||
            !chatMsg.remark?.fileOldUrl.orEmpty().isFileExists()
        ) {
            // When fileOldUrl is empty or names no existing file, the cover comes from fileId
            // through toLocalPath; otherwise fileOldUrl is used.
            chatMsg.remark?.fileId.orEmpty().toLocalPath()
        } else {
            chatMsg.remark?.fileOldUrl.orEmpty()
        }

        // Any msgStatus other than 2 dims the cover to half opacity.
        if (chatMsg.msgStatus != 2) {
            mIvVideoCover.alpha = 0.5F
        }
        mIvVideoCover.loadThum(
            path, R.drawable.pictureselector_image_placeholder
        )
        // A null remark leaves the defaults in place. A null uploadState or an uploadState of 4
        // shows the play icon and hides the progress.
        chatMsg.remark?.let { it ->
            if (it.uploadState != null) {
                it.uploadState?.let { state ->
                    if (state != 4) {
                        holder.setVisible(R.id.iv_item_chat_video_play, false)
                        mTvPercent.visible()
                        // Progress is uploadLength over fileSize times 100, with a null length
                        // counted as 0 and a null size as 1. For example, 512 of 2048 gives 25.0%.
                        mTvPercent.text = "${(it.uploadLength?.toFloat() ?: 0.0F) / (it.fileSize
                            ?: 1L) * 100}%"
                    } else {
                        mTvPercent.gone()
                        holder.setVisible(R.id.iv_item_chat_video_play, true)
                    }
                }
            } else {
                mTvPercent.gone()
                holder.setVisible(R.id.iv_item_chat_video_play, true)
            }
        }
    }

    /**
     * 处理对方消息的展示
     */
    private fun onReceiveView(
        chatMsg: ChatMsgTable,
        mIvVideoCover: ImageView,
        holder: ViewHolder
    ) {
        // 阅后即焚消息未读时只显示背景
        if (chatMsg.isFire && chatMsg.read == 0) {
            // An unread (read 0) burn-after-reading video shows only a plain background and the
            // fire tip, with no play icon. Any other received video loads its thumbnail from
            // fileId's local path.
            mIvVideoCover.setImageResource(R.drawable.bg_radius_4)
            holder.setVisible(R.id.tv_item_chat_fire_tip, true)
            holder.setVisible(R.id.iv_item_chat_video_play, false)
        } else {
            mIvVideoCover.loadThum(
                chatMsg.remark?.fileId.orEmpty().toLocalPath(),
                R.drawable.pictureselector_image_placeholder
            )
        }
    }

}
