/*
 * Shows address-book contacts found by a search in a RecyclerView with sticky headers. A single
 * item delegate sends every SearchModel to bindViewHolder. bindViewHolder highlights the current
 * searchContent inside the name and the mobile number. getFilter narrows mDatas on a background
 * thread. publishResults then stores the query and replaces mDatas, so later binds highlight that
 * query. Each row's header id comes from its exist flag, and each header's text comes from
 * nameCode.
 */
package com.pelnono.work.ui.adapter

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
import com.pelnono.work.R
import java.util.Locale

class SearchAddressBookAdapter(var isInvite: Boolean, var searchAddressBookListener: SearchResultListener) : MultiItemTypeAdapter<SearchModel>(
    ArrayList()
), Filterable, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * This is the last query published by the filter and stays null until the first filtering. It
     * is passed to KeyWordUtils so that matching text is drawn in the highlight color.
     */
    var searchContent: String? = null

    init {
        this.addItemViewDelegate(object : ItemViewDelegate<SearchModel> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_subcription_contact
            }

            // This returns true for every item, so the adapter has only one row type.
            override fun isForViewType(item: SearchModel, position: Int): Boolean {
                return true
            }

            override fun convert(holder: ViewHolder, item: SearchModel, position: Int) {
                bindViewHolder(holder, item)
            }
        })
    }

    fun bindViewHolder(holder: ViewHolder, result: SearchModel) {
        val contartAvatar = holder.getView(R.id.contact_avatar) as ImageView
        val contartName = holder.getView(R.id.contact_name) as TextView
        val contartSubcription = holder.getView(R.id.contact_subcription) as TextView
        val contartStatus = holder.getView(R.id.contact_status) as TextView
        contartAvatar.loadAvatar(result.avatar)
        contartName.text = KeyWordUtils.matcherSearchTitle(ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff), result.name, searchContent)
        // The exist flag sets the selected state. That state picks the Added or Add label, and the
        // click listener below also checks it.
        contartSubcription.isSelected = result.exist
        contartSubcription.setText(if (contartSubcription.isSelected) R.string.login_btn_added else R.string.login_btn_add)
        // INVISIBLE rather than GONE keeps the row's layout space when a contact has no mobile
        // number.
        contartStatus.visibility = if (TextUtils.isEmpty(result.mobile)) View.INVISIBLE else View.VISIBLE
        contartStatus.text = KeyWordUtils.matcherSearchTitle(ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff), result.mobile, searchContent)
        // The avatar opens the contact only once it has been added; the other view sends an invite.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v.id == R.id.contact_avatar) {
                    if (contartSubcription.isSelected) {
                        searchAddressBookListener.onClickAvatar(result)
                    }
                } else {
                    searchAddressBookListener.onClickInvite(result)
                }
            }
        }.setViews(contartSubcription, contartAvatar)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()
                // An empty query returns mDatas unchanged. A non-empty query's matches replace
                // mDatas once published, so the next query searches only what this one left.
                var resultList: MutableList<SearchModel> = this@SearchAddressBookAdapter.mDatas
                if (charString.isNotEmpty()) {
                    val filteredList = ArrayList<SearchModel>()
                    for (region in this@SearchAddressBookAdapter.mDatas) {
                        // The name match ignores case under the default locale. The mobile check
                        // is a plain, case-sensitive substring test and runs only when the name
                        // did not match, so each model is added at most once. For example, the
                        // query "ann" matches the name "Anna", and "138" matches any mobile number
                        // containing 138.
                        if (!TextUtils.isEmpty(region.name) && region.name.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))) {
                            filteredList.add(region)
                        } else if (region.mobile.contains(charString)) {
                            filteredList.add(region)
                        }
                    }
                    resultList = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                searchContent = charSequence.toString()
                // The filtered list becomes the adapter's data. Positions used later by
                // getHeaderId and onBindHeaderViewHolder index into this list.
                this@SearchAddressBookAdapter.mDatas = filterResults?.values as MutableList<SearchModel>
                this@SearchAddressBookAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Added contacts get 1000 and all others get 2000. Consecutive rows with the same id share one
     * sticky header, so there are at most two kinds of header.
     */
    override fun getHeaderId(position: Int): Long {
        return if (this.mDatas[position].exist) {
            1000L
        } else 2000L
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The root view of view_header is used directly as the header's TextView.
        val textView = holder?.itemView as TextView
        val item = this.mDatas[position]
        // The header shows the nameCode of the item at the position the header is drawn for.
        textView.text = item.nameCode
    }
}
