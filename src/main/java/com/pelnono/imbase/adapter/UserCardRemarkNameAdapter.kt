/*
 * Builds the list adapter for a user's other-remark entries by registering seven item view
 * delegates when it is created. The text, group, image, voice and phone delegates share the click
 * listener passed in, so their clicks reach one callback.
 */
package com.pelnono.imbase.adapter

import app.chat.callback.CheckOperateListener
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.imbase.adapter.itemView.remark.RemarkGroupItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkImageItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkPhoneItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkTagItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkTextItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkTopItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkVoiceItemView
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class UserCardRemarkNameAdapter(clickListener: CheckOperateListener<OtherRemarkEntity>) :
    MultiItemTypeAdapter<OtherRemarkEntity>() {

    init {
        addItemViewDelegate(RemarkTextItemView(clickListener))
        addItemViewDelegate(RemarkGroupItemView(clickListener))
        addItemViewDelegate(RemarkImageItemView(clickListener))
        addItemViewDelegate(RemarkVoiceItemView(clickListener))
        addItemViewDelegate(RemarkPhoneItemView(clickListener))
        // The tag and top delegates take no listener, so clicks on those rows never reach the
        // shared callback.
        addItemViewDelegate(RemarkTagItemView())
        addItemViewDelegate(RemarkTopItemView())
    }
}
