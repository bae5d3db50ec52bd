/*
 * Lets a paged list show rows of different kinds. Delegates registered through addItemViewDelegate
 * decide each row's view type and layout, and the manager binds the item. getItemViewType asks the
 * manager only once a delegate exists; otherwise it uses the base class. onCreateViewHolder
 * inflates the layout the manager maps to that type. The payload bind path instead calls
 * bindViewHolder and wires click callbacks.
 */
package com.pelnono.base.adapter

import android.view.View
import android.view.ViewGroup
import app.logging.Logger
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

abstract class MultilPagedAdapter<T : Any> : BasePagedAdapter<T>(0) {

    open var mItemViewDelegateManager = ItemViewDelegateManager<T>()

    /**
     * Returns the adapter itself so registrations can be chained.
     */
    open fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): MultilPagedAdapter<T> {
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    open fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemViewDelegate<T>): MultilPagedAdapter<T> {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    protected open fun useItemViewDelegateManager(): Boolean {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (useItemViewDelegateManager()) {
            try {
                // A null item, or any exception from the manager, yields view type 0 instead of
                // crashing.
                getItem(position)?.let {
                    mItemViewDelegateManager.getItemViewType(it, position)
                } ?: 0
            } catch (e: Exception) {
                Logger.logWtf(e.message)
                0
            }
        } else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The context is stored before the holder is built so later binds can use it.
        context = parent.context
        val layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType)
        return ViewHolder(context, parent, layoutId)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item must be non-null here, and the holder's current adapter position is passed
        // rather than the bind position.
        mItemViewDelegateManager.convert(holder, getItem(position)!!, holder.adapterPosition)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        try {
            val item = getItem(position) ?: return
            bindViewHolder(holder, item, position, payloads)
            val singleClickListener = object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The listener captures the item and position from this bind, so a row that
                    // has moved reports its old position until it is rebound.
                    itemClickListener?.invoke(holder.itemView, item, position)
                }
            }
            setViews(singleClickListener, holder.itemView)
            // A long-click listener is attached only when one is set, and its result is returned
            // as the view's consumed flag.
            itemLongClickListener?.let { listener ->
                holder.itemView.setOnLongClickListener {
                    listener.invoke(holder.itemView, item, position)
                }
            }
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }
}
