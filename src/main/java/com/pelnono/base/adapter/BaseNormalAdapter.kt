/*
 * Base RecyclerView adapter that shows one layout per item from an ArrayList. Subclasses fill each
 * row in bindViewHolder. The add, insert, delete and update methods change the list and then send
 * the matching range notification. They also refresh the rows whose positions moved.
 * onBindViewHolder attaches the click, double-click, long-click and child-view listeners held in
 * the fields. Listeners and child ids set after a row is bound only take effect once that row is
 * bound again.
 */
package com.pelnono.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

/**
 * list is public and setData stores the caller's ArrayList by reference, so adding or removing
 * through the adapter also changes the caller's list.
 */
abstract class BaseNormalAdapter<T>(
    private val layoutId: Int,
    var list: ArrayList<T> = ArrayList()
) : RecyclerView.Adapter<ViewHolder>() {
    // Callers pass mutableListOf(); an ArrayList is kept as given.
    constructor(layoutId: Int, list: MutableList<T>) : this(layoutId, list as? ArrayList<T> ?: ArrayList(list))

    /**
     * The JVM name avoids a clash with the generated setter of the list property; null becomes an
     * empty list, and nothing is notified.
     */
    @JvmName("applyList")
    fun setList(list: ArrayList<T>?) {
        this.list = list ?: ArrayList()
    }

    /**
     * Set only in onCreateViewHolder; reading it before the first row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var itemClickListener: ((View, T, Int) -> Unit)? = null
    /**
     * Renamed on the JVM for the same setter clash as setList.
     */
    @JvmName("applyItemClickListener")
    fun setItemClickListener(listener: ((View, T, Int) -> Unit)?) {
        itemClickListener = listener
    }
    var itemDoubleClickListener: ((View, T, Int) -> Unit)? = null
    var itemLongClickListener: ((View, T, Int) -> Boolean)? = null
    var onItemOperateClick: ((View, T, Int) -> Unit)? = null
    private var itemChildClickListener: ((View, T, Int) -> Unit)? = null // 子View的点击监听
    private val mCanClickChildViewIDs: MutableList<Int> = ArrayList() // 可以被点击的子View的id列表
    var onClickAction: ((T) -> Unit)? = null


    override fun getItemCount(): Int = this.list.size

    fun addChildViewClickID(@IdRes id: Int) {
        mCanClickChildViewIDs.add(id)
    }

    /**
     * 设置子View的点击监听
     *
     * @param childClickListener 子View的点击监听
     */
    fun setOnChildViewClickListener(childClickListener: (View, T, Int) -> Unit) {
        itemChildClickListener = childClickListener
    }

    abstract fun bindViewHolder(holder: ViewHolder, item: T, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: ArrayList<T>, emptyReturn: Boolean = true) {
        // When emptyReturn is true an empty input keeps the old items and only refreshes them;
        // with false the list is replaced by the empty one.
        if (data.isEmpty() && emptyReturn) {
            notifyDataSetChanged()
            return
        }
        this.list = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotBeforeObj(data: ArrayList<T>, emptyReturn: Boolean = true) {
        // Unlike setData, an empty input here returns without any refresh, and the contents are
        // copied into the existing list object.
        if (data.isEmpty() && emptyReturn) {
            return
        }
        this.list.clear()
        this.list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: ArrayList<T>) {
        if (data.isEmpty()) return
        val size = list.size
        this.list.addAll(data)
        // For example, with 3 items and 2 new ones this reports 2 rows inserted starting at
        // position 3.
        notifyItemRangeInserted(size, data.size)
    }

    fun addItem(data: T) {
        val size = list.size
        this.list.add(data)
        notifyItemInserted(size)
    }

    fun insertLastItem(item: T) {
        list.add(item)
        notifyItemInserted(list.lastIndex)
    }

    fun insertPositionItem(position: Int, item: T) {
        // The rows after the insert are marked changed because row listeners keep the position
        // captured at bind time. For example, inserting at 2 into 5 items gives size 6, and rows 3
        // to 5 are rebound.
        list.add(position, item)
        notifyItemInserted(position)
        val rangeCount = list.size - position - 1
        if (rangeCount > 0) {
            notifyItemRangeChanged(position + 1, rangeCount)
        }
    }

    fun insertPositionMultiItem(position: Int, items: ArrayList<T>) {
        list.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
        // For example, 2 items inserted at 1 into 4 items give size 6 and rangeCount 3, so rows 3
        // to 5 are rebound.
        val rangeCount = list.size - position - items.size
        if (rangeCount > 0) {
            notifyItemRangeChanged(position + items.size, rangeCount)
        }
    }

    fun deleteItem(item: T) {
        // Finds the first element equal to item; if none matches, a warning is logged and nothing
        // changes.
        val delIndex = list.indexOf(item)
        if (delIndex == -1) {
            Logger.logWarn("sgl", "delIndex===${delIndex}")
            return
        }
        deletePositionItem(delIndex)
    }

    fun deletePositionItem(position: Int) {
        // Throws IndexOutOfBoundsException for a position outside the list. For example, removing
        // 1 from 5 items rebinds rows 1 to 3.
        list.removeAt(position)
        notifyItemRemoved(position)
        if (position < list.size) {// 存在数据已经改变
            notifyItemRangeChanged(position, list.size - position)
        }
    }

    fun updateItem(item: T) {
        val notifyIndex = list.indexOf(item)
        if (notifyIndex == -1) {
            Logger.logWarn("sgl", "notifyIndex===${notifyIndex}")
            return
        }
        updatePositionItem(notifyIndex, item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // No notification is sent, so the caller must refresh the view after clearing.
        list.clear()
    }

    fun updatePositionItem(position: Int, item: T) {
        list[position] = item
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(context, parent, layoutId)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // position is captured by the listeners below, so clicks read list[position] at click
        // time. This relies on the range rebinds done by the insert and delete methods.
        bindViewHolder(holder, list[position], position)
        // Double-click is only wired when a single-click listener is set; itemDoubleClickListener
        // itself is read at click time.
        itemClickListener?.let { clickListener ->
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Only the single-click callback is guarded, so an exception there is logged
                    // instead of crashing.
                    try {
                        clickListener(holder.itemView, list[position], position)
                    } catch (e: Exception) {
                        Logger.logWtf(e.message)
                    }
                }

                override fun onDoubleClick(v: View) {
                    itemDoubleClickListener?.invoke(holder.itemView, list[position], position)
                }
            }.setViews(holder.itemView)
        }

        itemLongClickListener?.let { longClickListener ->
            holder.itemView.setOnLongClickListener {
                longClickListener(holder.itemView, list[position], position)
            }
        }
        // Each id added through addChildViewClickID gets a click handler; the child callback is
        // read when clicked, so it can be set after binding.
        for (id in mCanClickChildViewIDs) {
            val view = holder.getView<View>(id)
            view.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    if (itemChildClickListener != null) {
                        itemChildClickListener!!.invoke(v, list[position], position)
                    }
                }
            })
        }

    }
}
