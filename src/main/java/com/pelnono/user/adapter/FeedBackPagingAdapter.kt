/*
 * Shows feedback entries from paged data, with one row per item and the same feedback layout for
 * every position. Rows count as the same item when their ids match, and as unchanged when they are
 * equal. Binding fills the creation time, then one of two things. For the "Complaint" type fixed
 * at construction, it shows the module name, an icon derived from that name and the joined
 * dictionary names. Otherwise it shows the feedback text. The dictionary names arrive through a
 * callback that writes them only if the content view's keyed tag still holds the bound item. A row
 * tap opens the detail screen with the item and type.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.ImageView
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.R
import com.pelnono.user.db.DictionaryDbHelper
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.ui.FeedBackDetailActivity
import app.chat.util.FileIconHelper

class FeedBackPagingAdapter constructor(val type: String) :
    PagingDataAdapterKtx<FeedBackInfoEntity>(PagingDataAdapterKtx.Companion.createDiffCallback({ oldItem, newItem ->
        oldItem.id == newItem.id
    }, { oldItem, newItem ->
        oldItem == newItem
    })) {

    override fun getItemLayout(position: Int) = R.layout.item_feedback_list

    // Joins the names of the item's dictionary ids, separated by "/"
    private fun joinDictionaryNames(it: List<DictionarieInfo>, item: FeedBackInfoEntity): String {
        val builder = StringBuilder()
        val dictionariesIds = item.dictionariesIds ?: ArrayList()
        // For ids [3, 5] with entries 3 to "Noise" and 5 to "Delay", the result is "Noise/Delay".
        // Ids with no entry add no name.
        dictionariesIds.forEach { id ->
            for (dictionarie in it) {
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

    override fun bindData(helper: PagingDataAdapterKtx.ItemHelper, item: FeedBackInfoEntity?, payloads: List<Any>) {
        // A null item leaves the row unbound.
        if (item == null) return
        helper.setText(
            R.id.tv_time,
            TimeUtil.getInstance()!!.getFormatTime2(item.createTime)
        )
        if ("Complaint" == type) {
            helper.setText(R.id.tv_sub, item.moduleName)
            val iv_complaint_avatar = helper.findViewById(R.id.iv_complaint_avatar) as ImageView
            // The icon is looked up by treating moduleName as a file name. With a null name or no
            // icon found, the image view is cleared.
            val icon = item.moduleName?.let { FileIconHelper.getIconByFileName("", it) }
            if (icon != null) iv_complaint_avatar.load(icon) else iv_complaint_avatar.setImageDrawable(null)
            helper.setViewVisible(R.id.ll_complaint_object)
            val tv_content = helper.findViewById<View>(R.id.tv_content)
            // A keyed tag, with R.id.tv_content as its key, records which item this view was last
            // bound to. The check in the callback then drops a result that arrives after the view
            // was rebound to another item.
            tv_content.setTag(R.id.tv_content, item)
            roomIoMain({ DictionaryDbHelper.getDictionaryDataList() }) {
                if (tv_content.getTag(R.id.tv_content) === item) {
                    helper.setText(
                        R.id.tv_content,
                        joinDictionaryNames(it, item)
                    )
                }
            }
        } else {
            helper.setText(R.id.tv_content, item.feedbackContent)
        }
        helper.itemView.setOnClickListener {
            FeedBackDetailActivity.startActivity(helper.context, item, type)
        }
    }

}
