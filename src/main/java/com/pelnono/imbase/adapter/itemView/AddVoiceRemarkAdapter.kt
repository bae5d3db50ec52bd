/*
 * Binds voice-remark rows, showing a zeroed play clock and the total voice length. Each row gets a
 * VoiceRemarkClickListener that sends taps on the operator view to the adapter's listener and
 * every other tap to the shared voice player.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.TextView
import app.chat.callback.CheckOperateListener
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.voiceTime
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class AddVoiceRemarkAdapter(val clickListener: CheckOperateListener<OtherRemarkEntity>) :
    BaseNormalAdapter<OtherRemarkEntity>(R.layout.item_remark_voice, mutableListOf()) {

    private val myUserAvatar =
        App.instance.getUserInfo.avatar

    override fun bindViewHolder(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        val tvOperatorView = holder.getView<TextView>(R.id.tv_operator)
        val tvItemChatSecondsPlayView = holder.getView<TextView>(R.id.tv_item_chat_seconds_play)
        val tvItemChatSecondsView = holder.getView<TextView>(R.id.tv_item_chat_seconds)
        // The clock is reset on every bind because rows are reused and could still show another
        // remark's progress.
        tvItemChatSecondsPlayView.text = "00:00"
        // remarkTag carries the voice duration as a numeric string, and voiceTime formats it after
        // the slash.
        tvItemChatSecondsView.text = "/" + item.remarkTag?.toLong()?.voiceTime()
        holder.itemView.tag = item.id
        // A single listener instance is attached to both the row and the operator view, so it must
        // tell them apart by comparing the clicked view.
        VoiceRemarkClickListener(
            tvOperatorView, this, item, holder,
        ).setViews(holder.itemView, tvOperatorView)
    }
}

/**
 * A voice remark row's clicks: the operator view hands the remark to the adapter's listener
 * (operate, which offers the delete); a tap on the row plays the voice.
 */
class VoiceRemarkClickListener(
    private val operatorView: android.view.View,
    private val adapter: AddVoiceRemarkAdapter,
    private val item: OtherRemarkEntity,
    private val holder: ViewHolder,
) : com.pelnono.base.extensions.SingleClickListener() {
    override fun onSingleClick(v: android.view.View) {
        // bindingAdapterPosition is read at click time, so the position stays correct after rows
        // above it are inserted or removed.
        if (v == operatorView) adapter.clickListener.operate(item, holder.bindingAdapterPosition)
        else com.pelnono.imbase.utils.VoicePlaySingleUtils.instance.play(item, holder)
    }
}
