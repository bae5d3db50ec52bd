/*
 * Renders a file-attachment bubble for messages with msgType 11 whose msgStatus is not 4, by
 * overriding the layout, matching, binding and click hooks of BaseItemChatView. Binding reads
 * everything from chatMsg.remark: the file name and its suffix, then either the size or an upload
 * percentage, then an icon picked from type, MIME and name. Tapping hands the remark to
 * FileInfoActivity.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.RelativeLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFileNameSuffix
import com.pelnono.base.extensions.string2FitMemorySize
import com.pelnono.base.view.IconImageView
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.FileInfoActivity
import com.pelnono.imdb.db.table.ChatMsgTable
import app.chat.util.FileIconHelper

/**
 * 文件消息视图 显示附件名称，类型，大小，支持点击后进入文件信息界面
 */
class ItemChatFileView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_file_style
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4
                && item.msgType == 11
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // A type of 1 marks the message as left-side and gives it the left card; any other value
        // gets the right card.
        val isLeft = chatMsg.type == 1
        //设置背景
        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container, if (isLeft) R.drawable.bg_card_left
            else R.drawable.bg_card_right
        )
        //设置附件名称
        holder.setText(R.id.tv_item_chat_fileName, chatMsg.remark?.fileName)
        //设置附件格式
        holder.setText(R.id.tv_item_chat_file_format, chatMsg.remark?.fileName?.getFileNameSuffix())

        var uploadState = chatMsg.remark?.uploadState
        // A null or 4 upload state shows the formatted size on an opaque row. Any other state
        // shows uploadLength/fileSize*100 at half alpha, for example 512 of 1024 gives "50.0%",
        // with a null length read as 0 and a null size as 1.
        if (uploadState == null || uploadState == 4) {
            //显示文件大小
            holder.setText(R.id.tv_item_chat_fileSize, chatMsg.remark?.fileSize.string2FitMemorySize())
            //正常显示
            holder.getView<RelativeLayout>(R.id.ll_item_chat_file).alpha = 1f
        } else {
            //显示上传进度百分比
            holder.setText(
                R.id.tv_item_chat_fileSize, (((chatMsg.remark?.uploadLength?.toFloat()
                    ?: 0.toFloat()) / (chatMsg.remark?.fileSize ?: 1L)) * 100).toString() + "%"
            )
            holder.getView<RelativeLayout>(R.id.ll_item_chat_file).alpha = 0.5f
        }

        val fileTypeIconView = holder.getView<IconImageView>(R.id.iv_item_chat_fileType)
        // getFileIcon yields a string resource id whose text is the key handed to loadByKey;
        // missing remark fields fall back to 0 or an empty string.
        fileTypeIconView.loadByKey(
            holder.getContext().getString(
                FileIconHelper.getFileIcon(
                    chatMsg.remark?.fileType ?: 0,
                    chatMsg.remark?.fileMime ?: "",
                    chatMsg.remark?.fileName ?: ""
                )
            )
        )
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // The base click handling runs first, and nothing opens when remark is null.
        chatMsg.remark?.also { FileInfoActivity.startActivity(holder.getContext(), it) }
    }
}
