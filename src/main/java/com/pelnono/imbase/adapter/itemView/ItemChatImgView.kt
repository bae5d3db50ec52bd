/*
 * Renders image bubbles for msgType 4 messages whose msgStatus is not 4, with no card background.
 * Left-side images show either a burn-after-reading placeholder or a local thumbnail. Right-side
 * images load from the local path with fileOldUrl as the second source, stay dimmed until
 * msgStatus is 2, and show an upload percentage while uploading. Tapping opens the message in the
 * ChatPopUtils preview.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getThum
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.visible
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.ChatPopUtils
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.media.extensions.toLocalPath

/**
 * 图片类型消息
 */
class ItemChatImgView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_img_style
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 4
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isLeft = chatMsg.type == 1
        //设置背景
        holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).setBackgroundResource(0)
        //显示图片UI
        val imageView = holder.getView<ImageView>(R.id.iv_item_chat_msg_image)
        // Alpha and the percent label are reset on each bind, so state from a message previously
        // bound to this holder does not linger.
        imageView.alpha = 1f
        val imgLoadError = dp2px(120f).toInt()
        val percentTxt = holder.getView<TextView>(R.id.iv_item_chat_video_percent)
        gone(percentTxt)
        if (isLeft) {
            // An unread fire message on the left side shows only a placeholder and the tip; the
            // image itself is never loaded.
            if (chatMsg.isFire && chatMsg.read == 0) {
                //阅后即焚类型左侧图片消息
                imageView.setImageResource(R.drawable.bg_radius_4)
                holder.setVisible(R.id.tv_item_chat_fire_tip, true)
            } else {
                val imgPath = chatMsg.remark?.fileId ?: ""
                //左侧接收视图
                val imgPathLocal = imgPath.toLocalPath().getThum(intArrayOf(600, 600))
                if (imgPathLocal != null) {
                    imageView.load(imgPathLocal, "", R.drawable.icon_image, imgLoadError)
                }
            }
        } else {
            val imgPath = chatMsg.remark?.fileId ?: ""
            val imgUrl = chatMsg.remark?.fileOldUrl ?: ""

            //右侧视图
            imageView.load(imgPath.toLocalPath(), imgUrl, R.drawable.icon_image, imgLoadError)
            if (chatMsg.msgStatus != 2) {
                imageView.alpha = 0.5f
            }
            chatMsg.remark?.also {
                // The percentage is uploadLength/fileSize*100, for example 300 of 1200 gives
                // "25.0%"; a null or 4 upload state hides it.
                if (it.uploadState == null || it.uploadState == 4) {
                    gone(percentTxt)
                } else {
                    //显示图片发送进度
                    visible(percentTxt)
                    percentTxt.text =
                        (((it.uploadLength?.toFloat() ?: 0f) / (it.fileSize ?: 1L)) * 100).toString() + "%"
                }
            }
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        //显示查看图片
        ChatPopUtils.getInstance().previewMessage(holder.getContext(), chatMsg, false)
    }

}
