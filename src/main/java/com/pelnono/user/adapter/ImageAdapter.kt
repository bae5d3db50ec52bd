/*
 * Shows up to five picked image paths as square cells, followed by an add cell while fewer than
 * five exist. The add cell sits at position size, has view type ITEM_TYPE_ADD and is never bound;
 * image cells use the default type. Taps on the add cell and on an image's delete icon go to the
 * OnClickListener, which must be set before those taps. Removing an entry through removeImage
 * keeps the add cell in step.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.view.IconFontTextView
import com.pelnono.user.R

class ImageAdapter(private val mImageList: MutableList<String>) :
    RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    private var listener: OnClickListener? = null
    private var context: Context? = null

    fun addImaage(image: String) {
        mImageList.add(image)
        notifyItemRangeChanged(0, mImageList.size)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The add cell is not bound because its holder never initializes imageView, and reading
        // that property would throw.
        if (mImageList.size < 5 && position == mImageList.size) {
            return
        }
        val path = mImageList[position]
        holder.imageView.loadAvatar(path)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val holder: ViewHolder
        if (viewType == ITEM_TYPE_ADD) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_add, parent, false)
            holder = ViewHolder(view, true)

            holder.itemView.setOnClickListener {
                listener!!.addImage()
            }


        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
            holder = ViewHolder(view, false)
            holder.iftvDelete.setOnClickListener {
                listener!!.removeImage(holder.adapterPosition)

            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // Three images give a count of four, with the add cell at position 3. Five images give a
        // count of five and no add cell.
        return if (mImageList.size < 5) mImageList.size + 1 else mImageList.size
    }

    inner class ViewHolder(view: View, isAdd: Boolean) : RecyclerView.ViewHolder(view) {
        lateinit var imageView: ImageView
        lateinit var iftvDelete: IconFontTextView

        init {
            val layoutParams = view.layoutParams
            // The height copies the declared layout width, so both sides use the same value.
            layoutParams.height = layoutParams.width
            if (!isAdd) {
                imageView = view.findViewById(R.id.iv_image)
                iftvDelete = view.findViewById(R.id.iftv_delete)
            }

        }
    }

    inner class AddViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
    /**
     * 设置点击事件
     *
     * @param listener
     */
    fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    /**
     * 获取图片列表
     *
     * @return
     */
    fun getItemList(): List<String> {
        // This returns the adapter's own list, not a copy, so changes made through it bypass the
        // notify calls.
        return mImageList
    }

    /**
     * The position must lie in 0 until size. For example, removing index 2 of five images notifies
     * that removal and then an insert at 4.
     */
    fun removeImage(position: Int) {
        mImageList.removeAt(position)
        notifyItemRemoved(position)
        // From five images down to four, the add cell comes back at the end.
        if (mImageList.size == 4) notifyItemInserted(mImageList.size)
    }

    /**
     * 判断当前是添加图片还是已添加
     *
     * @param position
     * @return
     */
    override fun getItemViewType(position: Int): Int {
        return if (mImageList.size < 5 && position == mImageList.size) ITEM_TYPE_ADD else super.getItemViewType(
            position
        )
    }

    companion object {
        /**
         * 添加图片类型
         */
        private const val ITEM_TYPE_ADD = -1
    }

    interface OnClickListener {
        fun addImage()
        fun removeImage(position: Int)
    }
}
