/*
 * A RecyclerView adapter that keeps its items in a mutable list and passes view-type choice,
 * layout lookup and binding to an ItemViewDelegateManager. onCreateViewHolder inflates the layout
 * the manager gives for a view type. onBindViewHolder first attaches item click, long-click and
 * child-click listeners, then asks the manager to fill the holder. The insert, remove and update
 * helpers change mDatas and then send the matching notify call. Delegates should be registered
 * before the list is shown, because getItemViewType only consults the manager once at least one
 * delegate exists.
 */
package com.pelnono.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setViews

open class MultiItemTypeAdapter<T>(
    datas: MutableList<T> = mutableListOf<T>()
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * 成员变量
     */
    lateinit var mContext: Context
    /**
     * Holds the constructor's list by reference, so the caller's later edits to it reach the
     * adapter without any notify call; setDataList swaps in a new reference.
     */
    var mDatas: MutableList<T> = datas
    private val mItemViewDelegateManager = ItemViewDelegateManager<T>()

    /** Item点击 */
    var itemClickListener: ((View, T, Int) -> Unit)? = null
    /**
     * The var above already produces a JVM setter named setItemClickListener with the same
     * signature, so this function needs another JVM name to avoid a clash.
     */
    @JvmName("applyItemClickListener")
    fun setItemClickListener(listener: ((View, T, Int) -> Unit)?) {
        itemClickListener = listener
    }

    /** Item内点击 */
    var itemChildClickListener: ((View, T, Int) -> Unit)? = null

    /** Item长按 */
    var itemLongClickListener: ((View, T, Int) -> Boolean)? = null

    /** itemChild 可点击 */
    private val mCanClickChildViewIDs = mutableListOf<Int>()

    /**
     * 添加可点击的子View 私有集合维护
     */
    fun addChildViewClickID(@IdRes id: Int) {
        // Duplicates are kept; a repeated id just sets a listener again on the same view, and the
        // last one set replaces the earlier one.
        mCanClickChildViewIDs.add(id)
    }

    /**
     * 添加条目视图代理
     */
    fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeAdapter<*> {
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    fun addItemViewDelegate(
        viewType: Int,
        itemViewDelegate: ItemViewDelegate<T>
    ): MultiItemTypeAdapter<*> {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    /**
     * 清楚数据方法
     */
    fun clearData() {
        // Sends no notify; callers such as setDatas must notify afterwards.
        mDatas.clear()
    }

    /**
     * 转移视图方法
     */
    fun convert(holder: ViewHolder, t: T) {
        (mItemViewDelegateManager
            .convert(holder, t, holder.bindingAdapterPosition))
    }

    /**
     * 获取数据源
     */
    fun getDatas(): ArrayList<T> {
        // Returns the live list rather than a copy. The cast works when mDatas is a
        // java.util.ArrayList, which the default mutableListOf() is on the JVM; any other
        // MutableList type makes it throw ClassCastException.
        return mDatas as ArrayList<T>
    }

    /** The data source in the property form the chat screens read (getDatas()). */
    val datas: ArrayList<T>
        /**
         * The JVM name avoids a clash with the getDatas() function, which has the same getter
         * signature.
         */
        @JvmName("datasList") get() = getDatas()

    /**
     * 获取总个数方法
     */
    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * 获取viewType方法 -- 此处是用于实现多视图划分的
     */
    override fun getItemViewType(position: Int): Int {
        // With no delegates, the base adapter's default view type of 0 is used for every row.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position)
        return mItemViewDelegateManager.getItemViewType(mDatas[position], position)
    }

    /**
     * 单条 - 添加至末尾方法
     */
    fun insertLastItem(item: T) {
        mDatas.add(item)
        // After add, lastIndex is the new item's index: with 3 items the new one lands at 3.
        notifyItemInserted(mDatas.lastIndex)
    }

    /**
     * 单条 - 插入指定位置方法
     */
    fun insertPosition(position: Int, item: T) {
        // position must be in 0..size, or add throws IndexOutOfBoundsException.
        mDatas.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * 多条 - 顺序插入方法
     * @param position  position
     * @param items     items
     */
    fun insertPositionMultiItem(position: Int, items: ArrayList<T>) {
        mDatas.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
        // Rows after the inserted block shift, so they are rebound. Example: size 5, insert 2
        // items at 1 gives size 7, i = 3, and 4 rows are refreshed from index 3.
        val i = position + items.size
        if (i < mDatas.size) {
            notifyItemRangeChanged(i, mDatas.size - i)
        }
    }

    /**
     * Item移除方法 - 通过Item
     */
    fun removeItem(item: T) {
        // indexOf matches by equals and finds the first match; a missing item gives -1, which the
        // next method ignores.
        removePositionItem(mDatas.indexOf(item))
    }

    /**
     * Item移除方法 - 通过下标
     */
    fun removePositionItem(position: Int) {
        if (position == -1) return
        mDatas.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows that moved up so their bound positions refresh. Example: removing index
        // 2 from 6 items gives size 5 and refreshes 3 rows from index 2.
        if (position < mDatas.size) {
            notifyItemRangeChanged(position, mDatas.size - position)
        }
    }

    /**
     * 设置数据源
     */
    fun setDataList(lists: ArrayList<T>) {
        // Adopts the caller's list itself, unlike setDatas, which copies elements into the current
        // list.
        this.mDatas = lists
        notifyDataSetChanged()
    }

    open fun setDatas(data: List<T>) {
        clearData()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 单条 - 更新方法
     */
    fun updateItem(item: T) {
        // Found by equals, so the first equal element is the one that gets replaced.
        val indexOf = mDatas.indexOf(item)
        if (indexOf == -1) {
            printSUGlMsg("error====notifyIndex====-1")
            return
        }
        updatePositionItem(indexOf, item)
    }

    /**
     * 单条 - 更新指定位置方法
     */
    open fun updatePositionItem(position: Int, item: T) {
        // position must be in 0 until size, or set throws.
        mDatas[position] = item
        notifyItemChanged(position)
    }

    /**
     * 是否启用有效的条目视图代理
     */
    protected fun useItemViewDelegateManager(): Boolean {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0
    }

    /**
     * 绑定Item视图
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        //绑定Item点击方法
        itemClickListener?.let {
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val pos = holder.bindingAdapterPosition
                    // The position is read at click time; NO_POSITION means the holder is no
                    // longer bound to a row, so the click is dropped.
                    if (pos == RecyclerView.NO_POSITION) return
                    it.invoke(
                        holder.itemView,
                        mDatas[pos],
                        position
                    )
                }
            }.setViews(holder.itemView)
        }
        //绑定Item长按点击方法
        itemLongClickListener?.let {
            // The Boolean from the listener tells the framework whether the long press was
            // consumed; with no position it returns false.
            holder.itemView.setOnLongClickListener { _ ->
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                it.invoke(
                    holder.itemView,
                    mDatas[pos],
                    position
                )
            }
        }
        //转移视图
        mItemViewDelegateManager.convert(holder, mDatas[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
        //单独设置可点击的View
        mCanClickChildViewIDs.forEach {
            // findViewById gives null when this view type's layout lacks the id, and that id is
            // skipped. The child listener passes the current position.
            holder.itemView.findViewById<View>(it)?.let { v ->
                v.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        val pos = holder.bindingAdapterPosition
                        if (pos == RecyclerView.NO_POSITION) return
                        itemChildClickListener?.invoke(v, mDatas[pos], pos)
                    }
                })
            }
        }
    }

    /**
     * 创建视图方法
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Replaced on every create with the parent's context; reading it before the first create
        // throws UninitializedPropertyAccessException.
        mContext = parent.context
        val layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType)
        val itemView = LayoutInflater.from(mContext).inflate(layoutId, null)
        return ViewHolder(parent.context, itemView)
    }
}
