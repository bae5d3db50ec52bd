/*
 * A delegate-driven RecyclerView adapter like the mutable-list one, backed by a
 * CopyOnWriteArrayList, where each write copies the backing array and readers keep a stable
 * snapshot. Data changes only in bulk through setDatas, or through the list returned by getDatas,
 * which sends no notify. There are no child-click ids and no per-item insert or remove helpers.
 * Click handlers look items up by the position given when the holder was bound.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import java.util.concurrent.CopyOnWriteArrayList

open class MultiItemTypeCopeOnWriteAdapter<T>(
    datas: CopyOnWriteArrayList<T> = CopyOnWriteArrayList()
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * 成员变量
     */
    lateinit var mContext: Context
    /**
     * Held by reference, not copied, so writes made through the caller's list show up without
     * notification.
     */
    var mDatas: CopyOnWriteArrayList<T> = datas
    private val mItemViewDelegateManager = ItemViewDelegateManager<T>()

    /** 点击 */
    var itemClickListener: ((View, T, Int) -> Unit)? = null
    /**
     * Renamed for the JVM because the property setter already has this signature.
     */
    @JvmName("applyItemClickListener")
    fun setItemClickListener(listener: ((View, T, Int) -> Unit)?) {
        itemClickListener = listener
    }

    /** 长按 */
    var itemLongClickListener: ((View, T, Int) -> Boolean)? = null

    /**
     * 添加条目视图代理
     */
    fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeCopeOnWriteAdapter<*> {
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    fun addItemViewDelegate(
        viewType: Int,
        itemViewDelegate: ItemViewDelegate<T>
    ): MultiItemTypeCopeOnWriteAdapter<*> {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    /**
     * 清楚数据方法
     */
    fun clearData() {
        // No notify here; setDatas notifies after refilling.
        mDatas.clear()
    }

    /**
     * 转移视图方法
     */
    fun convert(holder: ViewHolder, t: T) {
        (mItemViewDelegateManager
            .convert(holder, t, holder.adapterPosition))
    }

    /**
     * 获取数据源
     */
    fun getDatas(): CopyOnWriteArrayList<T> {
        // Returns the live list, so edits through it need a notify from the caller.
        return mDatas
    }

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
        // With no delegates registered, every row gets the base adapter's default type 0.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position)
        return mItemViewDelegateManager.getItemViewType(mDatas[position], position)
    }

    open fun setDatas(data: List<T>) {
        // Clear and addAll are two separate writes, so a reader on another thread in between sees
        // an empty list.
        clearData()
        mDatas.addAll(data)
        notifyDataSetChanged()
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
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //绑定Item点击方法
        itemClickListener?.let {
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Uses the position captured at bind time, so the item is the one at that
                    // index when the click happens.
                    it.invoke(
                        holder.itemView,
                        mDatas[position],
                        position
                    )
                }
            }.setViews(holder.itemView)
        }
        //绑定Item长按点击方法
        itemLongClickListener?.let {
            // The listener's Boolean decides whether the long press counts as consumed.
            holder.itemView.setOnLongClickListener { _ ->
                it.invoke(
                    holder.itemView,
                    mDatas[position],
                    position
                )
            }
        }
        //转移视图
        mItemViewDelegateManager.convert(holder, mDatas[position], holder.adapterPosition)
    }

    /**
     * 创建视图方法
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Set on each create; accessing it before any view is created throws.
        mContext = parent.context
        val layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType)
        val itemView = LayoutInflater.from(mContext).inflate(layoutId, null)
        return ViewHolder(parent.context, itemView)
    }
}
