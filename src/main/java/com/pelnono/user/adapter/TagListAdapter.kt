/*
 * Binds each label's text into a row and gives the row's action view a bottom dialog offering edit
 * and delete. Choosing edit opens the tag editor for that label, using the adapter's type. Delete
 * removes the label through TagUtils first, then from the adapter's own list, and animates only
 * the affected row. The list starts empty and is owned by the base adapter.
 */
package com.pelnono.user.adapter

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.R
import com.pelnono.user.ui.TagEditActivity
import com.pelnono.user.utils.TagUtils

class TagListAdapter(val type:Int):BaseNormalAdapter<LabelModel>(R.layout.item_tag, ArrayList()) {
    override fun bindViewHolder(holder: ViewHolder, item: LabelModel, position: Int) {
        holder.getView<TextView>(R.id.item_title).text = item.text.toString()
        holder.getView<View>(R.id.item_action).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val layout = v as RelativeLayout
                val items = ArrayList<BottomActionItemModel>()
                items.add(BottomActionItemModel(context.getString(R.string.edit), 1))
                items.add(BottomActionItemModel(context.getString(R.string.delete), 0, 1))
                // The callback treats action 1 as edit and any other value as delete, so the edit
                // entry is built with 1.
                PopBottomActionDialog(context, holder.context.getString(R.string.operate), items) { action ->
                    if(1 ==action) {
                        // The holder's context must be an Activity for this cast and for the
                        // dialog's anchor window below.
                        TagEditActivity.startActivity(holder.context as Activity, type, item)
                    }else {
                        TagUtils.instance().removeLabel(item)
                        // the bound position goes stale once earlier items are removed
                        val index = list.indexOf(item)
                        // If the label is already gone from the list, for example after a second
                        // tap on a stale row, nothing is removed or notified.
                        if (index >= 0) {
                            list.removeAt(index)
                            notifyItemRemoved(index)
                        }
                    }
                }.showAtBottom((holder.context as Activity).window.decorView)
            }
        })
    }
}
