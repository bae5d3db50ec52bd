/*
 * Supplies a flat list of image strings to a recycler: each row inflates item_avatar and loads its
 * string into img_avatar, while clearInsertData swaps the backing list's contents in place.
 */
package com.pelnono.work.auth.adapter

import android.widget.ImageView
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.thirdlib.kaluadapter.BaseCommonAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.pelnono.work.R

class ImageCellAdapter : BaseCommonAdapter<String>() {

    private var list: MutableList<String?> = arrayListOf()

    /**
     * Returns the same list object that clearInsertData mutates, so the base adapter reads the new
     * contents after the refresh.
     */
    override fun onData(): MutableList<String?> {
        return list
    }

    override fun onView(): Int {
        return R.layout.item_avatar
    }

    override fun onNext(holder: RecyclerHolder?, entity: String?, position: Int) {
        if (holder == null) return
        val imageView = holder.getView(R.id.img_avatar) as ImageView
        imageView.loadAvatar(entity)
    }

    /** Replaces the grid's images with [data] and redraws. */
    fun clearInsertData(data: List<String>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
}
