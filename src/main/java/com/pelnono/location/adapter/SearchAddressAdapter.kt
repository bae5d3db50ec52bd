/*
 * Shows search suggestion results in a list with sticky section headers. Each row's name goes
 * through KeyWordUtils with the current searchContent so matching text is coloured. Rows whose
 * name is one of two fixed label strings become visible section headings.
 */
package com.pelnono.location.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.location.R
import com.pelnono.location.model.tdt.TdtSuggests
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class SearchAddressAdapter(layoutId: Int, list: ArrayList<TdtSuggests.Result>) :
    BaseNormalAdapter<TdtSuggests.Result>(layoutId, list), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Keyword handed to KeyWordUtils.matcherSearchTitle at bind time; setting it does not rebind,
     * so rows already bound keep their old highlighting until redrawn.
     */
    var searchContent: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: TdtSuggests.Result, position: Int) {

        // A null name is bound as an empty string so the highlighter always gets text.
        holder.setText(
            R.id.tv_item_search_name,
            KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
                item.name ?: "",
                searchContent
            )
        )
        holder.setText(R.id.tv_item_search_address, item.address)

    }

    /**
     * A label row uses its own position as header id, so each label starts a new group, e.g. a
     * label at position 3 returns 3; every other row returns -1.
     */
    override fun getHeaderId(position: Int): Long {
        val header = list[position].name

        return when (header) {
            "搜索记录", "历史位置" -> {
                position.toLong()
            }
            else -> {
                -1L
            }

        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes the root of view_header is a TextView, else this cast throws.
        val textView = holder.itemView as TextView
        val header = list[position].name

        // When the name is empty the header view is left as it was.
        if (!TextUtils.isEmpty(header)) {
            when (header) {
                "搜索记录", "历史位置" -> {
                    textView.visibility = View.VISIBLE
                    textView.text = header
                }
                else -> {
                    textView.visibility = View.GONE
                }

            }
        }

    }
}
