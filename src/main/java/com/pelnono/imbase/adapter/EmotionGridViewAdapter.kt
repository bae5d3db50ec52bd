/*
 * Fills one grid page with square ImageViews: one cell per emoji key in emojiList, its drawable
 * looked up in EmotionUtils' static map, then a final backspace cell. A view passed back by the
 * grid is reused when it is an ImageView.
 */
package com.pelnono.imbase.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.pelnono.imbase.R
import com.pelnono.imbase.widget.emotion.EmotionUtils

/**
 * One page of the emotion grid: a square cell (itemWidth) per emoji key, drawn from
 * EmotionUtils' static map, then one backspace cell last.
 */
class EmotionGridViewAdapter(
    private val context: Context?,
    private val emojiList: List<String>,
    private val itemWidth: Int
) : BaseAdapter() {

    /**
     * The extra cell is backspace, so an empty list still shows one cell.
     */
    override fun getCount(): Int = emojiList.size + 1

    /**
     * Valid only below emojiList.size; the last position has no item, which is why getView checks
     * for it first.
     */
    override fun getItem(position: Int): String = emojiList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // When context is null, the parent's context builds the view.
        val imageView = convertView as? ImageView ?: ImageView(context ?: parent.context).apply {
            layoutParams = AbsListView.LayoutParams(itemWidth, itemWidth)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        if (position == count - 1) {
            imageView.setImageResource(R.drawable.emotion_delete)
        } else {
            // A key missing from the map leaves the view's image unchanged.
            EmotionUtils.getEmotionStaticMap()[getItem(position)]?.let { imageView.setImageResource(it) }
        }
        return imageView
    }
}
