/*
 * Shows address-book search results as rows with sticky headers grouped by nameCode, and
 * highlights the current query in each row's name and status text. The Filter narrows the current
 * mDatas. publishResults then stores the query in searchContent, swaps in the result list and
 * refreshes the view, so bindViewHolder highlights the new query. Each row's button calls the
 * listener to add a friend or send an invite. The status line first shows the mobile number and
 * may later be replaced by an enterprise name that loads asynchronously.
 */
package com.pelnono.work.external.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callbacks.SearchResultListener
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.model.SearchModel
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import java.util.ArrayList

class ExternalSearchAddressBookAdapter(
    private val isInvite: Boolean,
    val searchAddressBookListener: SearchResultListener
) : MultiItemTypeAdapter<SearchModel>(ArrayList()),
    Filterable, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * The last query published by the filter, passed to the highlighter for every bound row; null
     * until the first filter result is published.
     */
    var searchContent: String? = null

    init {
        addItemViewDelegate(object : ItemViewDelegate<SearchModel> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_subcription_contact
            }

            // Every item matches, so all rows use the single item_subcription_contact layout.
            override fun isForViewType(item: SearchModel, position: Int): Boolean {
                return true
            }

            override fun convert(holder: ViewHolder, t: SearchModel, position: Int) {
                bindViewHolder(holder, t)
            }
        })
    }

    /**
     * Rows with the same nameCode share one header.
     */
    override fun getHeaderId(position: Int): Long {
        return mDatas[position].nameCode.hashCode().toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.view_header, parent, false)
        // The header needs only its itemView, so an empty anonymous holder is enough.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The cast assumes view_header's root is a TextView and throws otherwise.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder?.itemView as TextView).text = mDatas[position].nameCode
    }

    /**
     * Looks up the row's views, then fills the avatar, the highlighted name, the add button and
     * the status text, and attaches the click listener last.
     */
    fun bindViewHolder(holder: ViewHolder, item: SearchModel) {
        val contactAvatar = holder.getView<ImageView>(R.id.contact_avatar)
        val contactName = holder.getView<TextView>(R.id.contact_name)
        val contactSubcription = holder.getView<TextView>(R.id.contact_subcription)
        val contactStatus = holder.getView<TextView>(R.id.contact_status)
        contactAvatar.loadAvatar(item.avatar)
        contactName.text = KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
            item.name, searchContent
        )
        // Selected marks rows already added, and the label switches between added and add to
        // match.
        contactSubcription.isSelected = item.add
        contactSubcription.text = holder.context.getString(if (item.add) R.string.login_btn_added else R.string.login_btn_add)
        // INVISIBLE keeps the status line's space in the layout even when there is no mobile
        // number.
        contactStatus.visibility = if (TextUtils.isEmpty(item.mobile)) View.INVISIBLE else View.VISIBLE
        contactStatus.text = KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
            item.mobile, searchContent
        )
        // The enterprise name replaces the status text only when the loaded user's id matches this
        // row's userId, the view still belongs to this row and the name is not empty.
        contactStatus.tag = item.userId
        UserCheckUtils.instance.loadUserOrDefault(item.userId) {
            if (contactStatus.tag == item.userId && item.userId == it.id && !TextUtils.isEmpty(it.enterpriseName)) {
                contactStatus.text = KeyWordUtils.matcherSearchTitle(
                    ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
                    it.enterpriseName, searchContent
                )
            }
        }
        (object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // A row whose contact exists gets a friend request; otherwise the contact is
                // invited.
                if (item.exist) {
                    searchAddressBookListener.onClickAddFriend(item)
                } else {
                    searchAddressBookListener.onClickInvite(item)
                }
            }
        }).setViews(contactSubcription)
        // After setViews, which makes the view clickable again.
        contactSubcription.isClickable = !item.add
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charString = constraint.toString()
                // An empty query leaves the current list as it is.
                var resultList: MutableList<SearchModel> = mDatas
                if (charString.isNotEmpty()) {
                    val filteredList = arrayListOf<SearchModel>()
                    for (searchModel in mDatas) {
                        // Names match case-insensitively and mobiles by exact substring, so the
                        // query "an" matches the name "Anna" and the query "138" matches the
                        // mobile "13800".
                        if ((!TextUtils.isEmpty(searchModel.name) && searchModel.name.lowercase()
                                .contains(charString.lowercase())
                                || searchModel.mobile.contains(charString))
                        ) {
                            filteredList.add(searchModel)
                        }
                    }
                    // The filtered list replaces mDatas once published, so the next query searches
                    // only these rows.
                    resultList = filteredList
                }
                val results = FilterResults()
                results.values = resultList
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Set before notifyDataSetChanged so the rebound rows highlight this query.
                searchContent = constraint.toString()
                mDatas = results?.values as MutableList<SearchModel>
                notifyDataSetChanged()
            }

        }
    }
}
