package com.pelnono.common.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.common.util.pinyin.PinYinCityComparator

/**
 * The place list of the region screens (level 1 country … 4 region): one row per place, with its
 * letter above the first row of each letter. A row's contentDescription is its letter, and its tag
 * is 1 when it begins a letter's section, else 2 (the screens push their floating letter by these).
 */
class NewCityAdapter(
    private val list: List<PinYinCityComparator.CityBean<*>>,
    private val context: Context,
    val level: Int
) : RecyclerView.Adapter<NewCityAdapter.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(val row: LinearLayout, val letter: TextView, val name: TextView) : RecyclerView.ViewHolder(row)

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /** The first row of the letter's section; -1 when no place has that letter. */
    fun getPositionForSection(section: Char): Int =
        list.indexOfFirst { it.sortLetter?.firstOrNull()?.uppercaseChar() == section.uppercaseChar() }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val letter = TextView(context)
        val name = TextView(context)
        name.setPadding(48, 32, 48, 32)
        row.addView(letter)
        row.addView(name)
        return ViewHolder(row, letter, name)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val first = position == getPositionForSection(item.sortLetter?.firstOrNull() ?: ' ')
        holder.letter.text = item.sortLetter
        holder.letter.visibility = if (first) android.view.View.VISIBLE else android.view.View.GONE
        holder.name.text = item.name
        holder.row.contentDescription = item.sortLetter
        holder.row.tag = if (first) 1 else 2
        holder.row.setOnClickListener { onItemClickListener?.onItemClick(holder.bindingAdapterPosition) }
    }
}
