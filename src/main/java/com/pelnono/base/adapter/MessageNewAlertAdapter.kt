/*
 * Shows MsgNewAlertVo rows through ListAdapter, which diffs each submitted list with DIFF and
 * dispatches only the rows that changed. A DELETE-style row is shown blank and fires the action
 * callback. Any other row shows avatar, name and count and fires the item callback with the item
 * and its current position. The host sets both callbacks; until then clicks do nothing.
 */
package com.pelnono.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.MsgAlertVoStyle
import com.pelnono.base.model.MsgNewAlertVo
import javax.inject.Inject

/** The chats of the new-message alert; the DELETE cell closes the alert, any other opens its chat. */
class MessageNewAlertAdapter @Inject constructor() :
    ListAdapter<MsgNewAlertVo, MessageNewAlertAdapter.Holder>(DIFF) {

    private var onItemActionClick: (() -> Unit)? = null
    private var onItemClick: ((MsgNewAlertVo, Int) -> Unit)? = null

    fun setOnItemActionClick(action: () -> Unit) {
        onItemActionClick = action
    }

    fun setOnItemClickLisener(listener: (MsgNewAlertVo, Int) -> Unit) {
        onItemClick = listener
    }

    /**
     * The style's ordinal is the view type, so holders are recycled only among rows of the same
     * style even though every type inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).style.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_new_alert, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val isDelete = item.style == MsgAlertVoStyle.DELETE
        holder.name.text = if (isDelete) "" else item.name
        holder.num.text = if (isDelete) "" else item.num.toString()
        // The avatar is loaded only for chat rows; a DELETE cell keeps whatever image its layout
        // holds.
        if (!isDelete) holder.avatar.loadAvatar(item.avatar)
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read at click time, so a row moved by a later diff reports
            // its current index, and a row that is being removed reports NO_POSITION (-1).
            if (isDelete) onItemActionClick?.invoke() else onItemClick?.invoke(item, holder.bindingAdapterPosition)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_alert_avatar)
        val name: TextView = view.findViewById(R.id.tv_alert_name)
        val num: TextView = view.findViewById(R.id.tv_alert_num)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MsgNewAlertVo>() {
            // Identity combines chat id and style, so a chat whose style changes counts as one row
            // removed and another inserted, not as an update.
            override fun areItemsTheSame(oldItem: MsgNewAlertVo, newItem: MsgNewAlertVo) =
                oldItem.chatId == newItem.chatId && oldItem.style == newItem.style

            override fun areContentsTheSame(oldItem: MsgNewAlertVo, newItem: MsgNewAlertVo) = oldItem == newItem
        }
    }
}
