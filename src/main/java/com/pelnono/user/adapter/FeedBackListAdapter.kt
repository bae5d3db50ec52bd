/*
 * Binds feedback entries into list rows. Each row shows the formatted creation time, then either
 * the feedback text or, when type is "Complaint", the module's name and avatar plus the names of
 * its dictionary ids. Those names come from a dictionary lookup, and the result is written only if
 * the content view still carries the same item as its tag. Tapping a row opens the detail screen
 * with the item and the current type.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.R
import com.pelnono.user.db.DictionaryDbHelper
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.ui.FeedBackDetailActivity

class FeedBackListAdapter protected constructor() : BasePagedAdapter<FeedBackInfoEntity>(0) {
    var type: String? = null
        private set

    // Joins the names of the item's dictionary ids, separated by "/"
    private fun joinDictionaryNames(it: List<DictionarieInfo>?, item: FeedBackInfoEntity): String {
        // A null dictionary list or a null id list is treated as empty, and an empty id list
        // yields an empty string.
        val dictionaries = it ?: ArrayList()
        val builder = StringBuilder()
        val dictionariesIds = item.dictionariesIds ?: ArrayList()
        // An id with no matching dictionary entry adds no name but still gets its separator, so
        // ids [3, 7, 5] with only 3 as "Noise" and 5 as "Delay" known give "Noise//Delay".
        dictionariesIds.forEach { id ->
            for (dictionarie in dictionaries) {
                if (dictionarie.id == id) {
                    builder.append(dictionarie.name)
                    break
                }
            }
            if (id != dictionariesIds[dictionariesIds.size - 1]) {
                builder.append("/")
            }
        }
        return builder.toString()
    }

    override fun bindViewHolder(holder: ViewHolder, item: FeedBackInfoEntity, position: Int) {
        // With no TimeUtil instance, the safe call passes null as the text.
        holder.setText(
            R.id.tv_time,
            TimeUtil.getInstance()?.getFormatTime2(item.createTime)
        )
        val view = holder.getView(R.id.tv_content) as TextView
        if ("Complaint" == type) {
            holder.setText(R.id.tv_sub, item.moduleName)
            val avatarImageView = holder.getView(R.id.iv_complaint_avatar) as ImageView
            avatarImageView.loadAvatar(item.moduleAvatar)
            avatarImageView.visibility = View.VISIBLE
            (holder.getView(R.id.ll_complaint_object) as LinearLayout).visibility =
                View.VISIBLE
            // The item is stored as the view's tag so the callback below can check, by identity,
            // that the recycled view still shows this item before writing the names.
            view.tag = item
            roomIoMain({ DictionaryDbHelper.getDictionaryDataList() }) {
                if (view.tag === item) {
                    view.text = joinDictionaryNames(it, item)
                }
            }
        } else {
            view.text = item.feedbackContent
            // Only this branch limits the text to two lines.
            view.maxLines = 2
        }
        holder.itemView.setOnClickListener {
            FeedBackDetailActivity.startActivity(holder.context, item, type)
        }
    }
}
