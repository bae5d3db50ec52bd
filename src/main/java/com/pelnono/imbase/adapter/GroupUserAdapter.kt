/*
 * Holds group members for a searchable list with sticky section headers, where each row shows an
 * avatar, a name and a role badge. The Filter from getFilter keeps members whose nickName contains
 * the keyword, ignoring case, and stores the keyword in searchContent. In publishResults it swaps
 * the result into the adapter list and redraws every row. Header grouping comes from getHeaderId
 * and header text from each member's code, and both read the same list that filtering replaces.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.extensions.loadUserAvatarAndName as bindUserAvatarAndName
import java.util.Locale

/**
 *群成员搜索
 */
open class GroupUserAdapter : BaseNormalAdapter<GroupUser>(R.layout.item_group_member, arrayListOf()),
    Filterable, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    var showActionBtn = false
    var searchContent: String? = null

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes the text "null" through Kotlin's toString on a
                // nullable value, and it is then searched like any other keyword.
                val keyWord = constraint.toString()
                searchContent = keyWord
                if (keyWord.isNotEmpty()) {
                    val filterData = arrayListOf<GroupUser>()
                    // Matching is a case-insensitive substring test under the default locale, and
                    // members with a null or empty nickName never match. For example, the keyword
                    // "an" keeps "Anna" and "Dan".
                    list.forEach { user ->
                        if (!TextUtils.isEmpty(user.nickName)) {
                            if (user.nickName!!.lowercase(Locale.getDefault())
                                    .contains(keyWord.lowercase(Locale.getDefault()))
                            ) {
                                filterData.add(user)
                            }
                        }
                    }
                    // These matches replace the adapter list, so the next search runs over them.
                    return FilterResults().also {
                        it.values = filterData
                    }
                }
                // An empty keyword returns the current list, so the rows stay as they are.
                return FilterResults().also {
                    it.values = list
                }
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                setList(results?.values as ArrayList<GroupUser>)
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The root of the view_header layout must be a TextView, because the item view is cast to
        // one.
        val textView = holder.itemView as TextView
        textView.text = list[position].code
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getHeaderId(position: Int): Long {
        // Managers and owners (role above 0) get header id 1 and plain members get 0; the header
        // library starts a new header wherever adjacent ids differ.
        return if (list[position].role > 0) 1 else 0
    }

    override fun bindViewHolder(holder: ViewHolder, item: GroupUser, position: Int) {
        val imageViewAvatar = holder.getView<ImageView>(R.id.contact_avatar)
        val textViewName = holder.getView<TextView>(R.id.contact_name)
        val tvManager = holder.getView<TextView>(R.id.tv_group_manager)
        bindUserAvatarAndName(item.userId, imageViewAvatar, textViewName)
        //0=群成员 1=管理员 2=群主
        when (item.role) {
            0 -> {
                tvManager.gone()
            }
            1 -> {
                tvManager.visible()
                tvManager.text = context.getString(R.string.group_manager)
                tvManager.setBackgroundResource(R.drawable.bg_tv_group_manager)
            }
            2 -> {
                tvManager.visible()
                tvManager.text = context.getString(R.string.group_owner)
                tvManager.setBackgroundResource(R.drawable.bg_tv_group_owner)
            }
        }
    }
}
