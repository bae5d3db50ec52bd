/*
 * Renders homework submission messages, type 501, by parsing the message's systemRemark JSON into
 * HomeWorkSubmitContent and writing the homework name and a formatted submission line.
 */
package com.pelnono.work.adapter.itemview

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.imbase.adapter.itemView.BaseItemChatView
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.work.R
import com.pelnono.work.zenrezo.utils.WorkZenreZoStringUtils
import com.pelnono.work.model.entity.HomeWorkSubmitContent

/**
 * 作业提交item
 *
 */

class HomeWorkSubmitItemView : BaseItemChatView() {
    /**
     * 构建作业提交消息view
     */
    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // The cast needs systemRemark to be present: when it is null, the safe call yields null
        // and the cast throws.
        val contentBean =
            chatMsg.systemRemark?.fromJson(HomeWorkSubmitContent::class.java) as HomeWorkSubmitContent
        holder.setText(R.id.tv_home_work_name, contentBean.name)
        // The line fills im_home_work_info_text_format with the notify text that
        // WorkZenreZoStringUtils gives for notificationType, then with submitNumber.
        holder.setText(
            R.id.tv_home_work_submit_info, holder.context.getString(
                R.string.im_home_work_info_text_format,
                WorkZenreZoStringUtils.getInstance()
                    .getNotifyText(holder.context, contentBean.notificationType),
                contentBean.submitNumber
            )
        )
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 501
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_home_work_submit_style
    }
}
