/*
 * Binds paged message-list rows keyed by chatId into one shared layout. Rows with layoutType above
 * 1 go to the assigned mMsgLogToolItemView, and layoutType 0 rows go to a new chat item view along
 * with isBackHome. Other types keep only the common hidden views and the settings icon.
 */
package com.pelnono.imbase.adapter

import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.MsgLogChatItemView
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView
import com.pelnono.imdb.db.vo.MsgListVo

/**
 * @Description: 消息记录列表
 */
class MsgLogAdapter :
    PagingDataAdapterKtx<MsgListVo>(PagingDataAdapterKtx.createDiffCallback({ old, new ->
        old.chatId == new.chatId
    }, { old, new ->
        val eq = old == new
        printWoodyMsg("old:$old new:$new result:$eq")
        // Contents never compare equal, so every row matched by chatId is rebound on each submit;
        // the computed equality is only logged.
        false
    })) {

    // Must be assigned before a row with layoutType above 1 binds, or the lateinit access throws.
    lateinit var mMsgLogToolItemView: MsgLogToolItemView

    override fun getItemLayout(position: Int): Int {
        return com.pelnono.imbase.R.layout.item_flex_layout
    }

    override fun bindData(
        helper: PagingDataAdapterKtx.ItemHelper,
        item: MsgListVo?,
        payloads: List<Any>
    ) {
        if (item == null) {
            return
        }
        helper.setViewGone(R.id.item_action)
        helper.setViewGone(R.id.item_sub_title)
        helper.setViewGone(R.id.item_flex_layout)

        helper.setText(R.id.item_action_right, com.pelnono.imbase.R.string.iconfont_settings)
        if (item.layoutType > 1) {
            mMsgLogToolItemView.convert(helper, item)
        } else if (item.layoutType == 0) {
            MsgLogChatItemView().convert(helper, item, isBackHome)
        }
    }

    var isBackHome = true

}
