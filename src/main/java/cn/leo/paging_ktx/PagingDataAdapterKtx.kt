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
 * The short member names are the ones the app's adapters call.
 */
abstract class PagingDataAdapterKtx<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, PagingDataAdapterKtx.b_2>(diffCallback) {

    abstract fun getItemLayout(position: Int): Int

    abstract fun bindData(holder: b_2, item: T?, payloads: List<Any>)

    // The layout id is the view type, so each row layout gets its own pool of holders.
    override fun getItemViewType(position: Int): Int = getItemLayout(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): b_2 =
        b_2(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: b_2, position: Int) =
        bindData(holder, getItem(position), emptyList())

    override fun onBindViewHolder(holder: b_2, position: Int, payloads: MutableList<Any>) =
        bindData(holder, getItem(position), payloads)

    /** Row holder: looks views up by id and sets their text and visibility. */
    class b_2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun <V : View> a(id: Int): V = itemView.findViewById(id)
        fun <V : View> g(id: Int, block: (V) -> Unit) = block(a(id))
        fun n(id: Int, text: CharSequence?) { a<TextView>(id).text = text }
        fun m(id: Int, textRes: Int) = a<TextView>(id).setText(textRes)
        fun o(id: Int) = q(id, View.GONE)
        fun p(id: Int) = q(id, View.VISIBLE)
        fun q(id: Int, visibility: Int) { a<View>(id).visibility = visibility }
        fun c(): Context = itemView.context
        fun d(): View = itemView
        fun f(): Int = bindingAdapterPosition
    }

    /** Base of the adapters whose items are PagingItem rows. */
    abstract class BaseItemAdapter<T : PagingItem>

    companion object {
        /** Diff callback from two tests; contents default to equals. */
        fun <T : Any> b(
            areItemsTheSame: (T, T) -> Boolean,
            areContentsTheSame: (T, T) -> Boolean = { old, new -> old == new }
        ): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsTheSame(oldItem, newItem)
            override fun areContentsTheSame(oldItem: T, newItem: T) = areContentsTheSame(oldItem, newItem)
        }
    }
}
