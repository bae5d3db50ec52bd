package cn.leo.paging_ktx

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A paging adapter whose rows are inflated from getItemLayout(position) and filled by bindData.
 */
abstract class PagingDataAdapterKtx<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, PagingDataAdapterKtx.ItemHelper>(diffCallback) {

    abstract fun getItemLayout(position: Int): Int

    abstract fun bindData(holder: ItemHelper, item: T?, payloads: List<Any>)

    // The layout id is the view type, so each row layout gets its own pool of holders.
    override fun getItemViewType(position: Int): Int = getItemLayout(position)

    private var onItemClick: ((PagingDataAdapterKtx<T>, View, Int) -> Unit)? = null

    /** A tap on a row hands on this adapter, the row and its position. */
    fun setOnItemClickListener(listener: (adapter: PagingDataAdapterKtx<T>, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    /** The item at position; null while its page is not loaded. */
    fun getData(position: Int): T? = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHelper =
        ItemHelper(LayoutInflater.from(parent.context).inflate(viewType, parent, false)).also { holder ->
            holder.itemView.setOnClickListener { view ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(this, view, position)
            }
        }

    override fun onBindViewHolder(holder: ItemHelper, position: Int) =
        bindData(holder, getItem(position), emptyList())

    override fun onBindViewHolder(holder: ItemHelper, position: Int, payloads: MutableList<Any>) =
        bindData(holder, getItem(position), payloads)

    /** Row holder: looks views up by id and sets their text and visibility. */
    class ItemHelper(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)
        fun <V : View> getViewById(id: Int, block: (V) -> Unit) = block(findViewById(id))
        fun setText(id: Int, text: CharSequence?) { findViewById<TextView>(id).text = text }
        fun setText(id: Int, textRes: Int) = findViewById<TextView>(id).setText(textRes)
        fun setViewGone(id: Int) = setVisibility(id, View.GONE)
        fun setViewVisible(id: Int) = setVisibility(id, View.VISIBLE)
        fun setVisibility(id: Int, visibility: Int) { findViewById<View>(id).visibility = visibility }
        val context: Context get() = itemView.context
    }

    /** Base of the adapters whose items are PagingItem rows. */
    abstract class BaseItemAdapter<T : PagingItem>

    companion object {
        /** Diff callback from two tests; contents default to equals. */
        fun <T : Any> createDiffCallback(
            areItemsTheSame: (T, T) -> Boolean,
            areContentsTheSame: (T, T) -> Boolean = { old, new -> old == new }
        ): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsTheSame(oldItem, newItem)
            override fun areContentsTheSame(oldItem: T, newItem: T) = areContentsTheSame(oldItem, newItem)
        }
    }
}
