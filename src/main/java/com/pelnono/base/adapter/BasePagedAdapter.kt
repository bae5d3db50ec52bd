/*
 * A base for paged RecyclerView lists where each row inflates one layout, `layoutId`, and
 * subclasses fill it in through the abstract `bindViewHolder`. Binding goes through the payload
 * overload, which attaches the row's click and long-click listeners and then hands off to
 * `bindViewHolder`. Unless a subclass overrides the payload version of `bindViewHolder`, payloads
 * are ignored and a full bind runs. The default `Diff` reports every item as changed.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

abstract class BasePagedAdapter<T : Any>(val layoutId: Int, diff: DiffUtil.ItemCallback<T> = Diff()) :
    PagedListAdapter<T, ViewHolder>(diff) {
    /**
     * Set from the parent in `onCreateViewHolder`, so it must not be read before the first view
     * holder is created.
     */
    lateinit var context: Context
    var itemClickListener: ((view: View, item: T, position: Int) -> Unit)? = null
    @JvmName("applyItemClickListener")
    fun setItemClickListener(listener: ((view: View, item: T, position: Int) -> Unit)?) {
        itemClickListener = listener
    }
    var itemLongClickListener: ((view: View, item: T, position: Int) -> Boolean)? = null

    var onClickAction: ((T) -> Unit)? = null

    /**
     * Positions outside `0 until itemCount` are ignored. For example, with 5 items, position 5 or
     * -1 triggers no notify.
     */
    fun changeItem(position: Int) {
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    fun changeItem(position: Int, payload: Any?) {
        if (position in 0 until itemCount) notifyItemChanged(position, payload)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(context, parent, layoutId)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)!!
        bindViewHolder(holder, item, position)
    }

    /**
     * RecyclerView binds through this overload, so this is where listeners are attached; the
     * overload without payloads does not attach them. Every item is dereferenced with `!!`, so
     * every bound position must hold a loaded, non-null item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                itemClickListener?.invoke(v, getItem(position)!!, position)
            }
        }, holder.itemView)
        holder.itemView.setOnLongClickListener {
            // The click counts as consumed only when a long-click listener is set and returns
            // true; with no listener it stays false.
            var isNeedConsume = false
            itemLongClickListener?.apply {
                isNeedConsume = this.invoke(it, getItem(position)!!, position)
            }
            isNeedConsume
        }
        val item = getItem(position)!!
        bindViewHolder(holder, item, position, payloads)
    }

    open fun bindViewHolder(holder: ViewHolder, item: T, position: Int, payloads: MutableList<Any>) {
        bindViewHolder(holder, item, position)
    }

    abstract fun bindViewHolder(holder: ViewHolder, item: T, position: Int)
}
