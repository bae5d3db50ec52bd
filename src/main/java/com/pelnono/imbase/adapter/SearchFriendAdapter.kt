/*
 * Shows contact search results as rows with sticky headers, and lets the user narrow them, invite
 * a contact, open a chat or add a friend. Every row uses one layout, bound by bindViewHolder,
 * which highlights searchContent in the name and mobile number. getFilter keeps rows whose name or
 * mobile contains the query and stores that query in searchContent for highlighting. Tapping a
 * row's status text first requests a permission, then acts on the item's exist and isAdd flags: an
 * SMS invite through inviteUser, a chat through simpleClick, or listener.addFriend. listener must
 * be assigned before any such tap can reach addFriend.
 */
package com.pelnono.imbase.adapter

import android.content.Context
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
import app.chat.callback.FriendAddListener
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imdb.db.table.User
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.model.SearchModel
import com.pelnono.user.utils.UserCheckUtils
import java.util.ArrayList
import java.util.Locale

/**
 * 搜索好友的适配器
 */
class SearchFriendAdapter(val context: Context) : MultiItemTypeAdapter<SearchModel>(ArrayList()), Filterable, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Read only in the click path for existing, not-yet-added items; an unassigned listener throws
     * UninitializedPropertyAccessException there.
     */
    lateinit var listener: FriendAddListener
    /**
     * Stays null until the first filter result is published, then holds that query for
     * highlighting.
     */
    var searchContent: String? = null

    init {

        // The one delegate accepts every item, so all rows share item_search_friend_new and
        // bindViewHolder.
        addItemViewDelegate(object : ItemViewDelegate<SearchModel> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_search_friend_new
            }

            override fun convert(holder: ViewHolder, t: SearchModel, position: Int) {
                bindViewHolder(holder, t, position)
            }

            override fun isForViewType(item: SearchModel, position: Int): Boolean {
                return true
            }
        })
    }


    /**
     * isAdd true gives the "added" label and false the "add" label; getTextColor makes the same
     * split for the colour.
     */
    private fun getText(isAdd: Boolean): Int {
        return if (isAdd) R.string.login_btn_added else R.string.login_btn_add
    }

    private fun getTextColor(holder: ViewHolder, isAdd: Boolean): Int {
        return getAttrColor(holder.context, if (isAdd) com.pelnono.user.R.styleable.app_color_attrs_subTextColor else com.pelnono.user.R.styleable.app_color_attrs_platformWorkColor)
    }

    /**
     * Sends the item's mobile as "Account" and runs the request off the main thread, handling the
     * reply on the main thread.
     */
    private fun inviteUser(item: SearchModel) {
        val map = hashMapOf<String, String>()
        map["Account"] = item.mobile
        val pair = UserApiClient.inviteUser(CommonUtils.accountSegment, App.instance.getUserInfo.key, map.getBody()).io_main()
        pair.subscribeBy(onNext = { userId ->
            userId?.let {
                // A non-null userId is cached as a User with the item's nickname and also written
                // into the item.
                val user = User()
                user.id = userId
                user.nickName = item.nickName

                item.userId = userId
                UserCheckUtils.instance.updateUser(user)
                ToastUtils.success(R.string.operate_success)
            }
        }, onError = {
            ToastUtils.error(it)
        }, shouldSkipNull = true)
    }

    private fun setSubTxt(subTx: TextView, isAdd: Boolean, holder: ViewHolder) {
        subTx.setText(getText(isAdd))
        subTx.setTextColor(getTextColor(holder, isAdd))
    }

    /**
     * inviteUser runs only when the user confirms the dialog; dismissing it sends nothing.
     */
    private fun showDialog(context: Context, item: SearchModel) {
        val dialog = CommonConfirmDialog(context)
        dialog.setConfirmText(R.string.sure_add)
        dialog.setData(R.string.is_invite_by_sms)
        dialog.setSureResponse {
            inviteUser(item)
        }
        dialog.show()
    }

    private fun simpleClick(searchModel: SearchModel) {
        // With no network a toast is shown and the chat screen is not opened.
        if (!isNetworkAvailable(context)) {
            ToastUtils.error(context.getString(R.string.error_net_hint))
            return
        }

        ChatActivity.startActivity(context, searchModel.userId, 2, searchModel.nickName, searchModel.avatar, false)
    }

    fun bindViewHolder(holder: ViewHolder, item: SearchModel, position: Int) {
        val contactAvatar = holder.getView<ImageView>(R.id.contact_avatar)
        val contactName = holder.getView<TextView>(R.id.contact_name)
        val contactSubcription = holder.getView<TextView>(R.id.contact_subcription)
        val contactStatus = holder.getView<TextView>(R.id.contact_status)

        contactAvatar.loadAvatar(item.avatar)
        // Name and mobile both use the same highlight colour and searchContent, so either field
        // shows where the query matched.
        contactName.text = KeyWordUtils.matcherSearchTitle(ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff), item.name, searchContent)
        contactSubcription.background = null
        contactSubcription.setTextColor(getAttrColor(holder.context, com.pelnono.user.R.styleable.app_color_attrs_subTextColor))

        // Sets the label and its colour from item.isAdd, replacing the colour set just above.
        setSubTxt(contactSubcription, item.isAdd, holder)
        contactStatus.text = KeyWordUtils.matcherSearchTitle(ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff), item.mobile, searchContent)

        // Only the status text view gets the click handler, so tapping elsewhere in the row does
        // nothing here.
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                PermissionHelper.requestPermission(this@SearchFriendAdapter.context, 5, 108) {
                    // Non-existing contacts get the SMS invite, existing added ones open a chat,
                    // and existing not-added ones go to the listener with the position captured at
                    // bind time.
                    if (!item.exist) {
                        showDialog(holder.context, item)
                    } else {
                        if (item.isAdd) {
                            simpleClick(item)
                        } else {
                            listener.addFriend(item, position)
                        }
                    }
                }
            }
        }, contactSubcription)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs off the main thread; publishResults then applies the result on the main thread.
             */
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val content = constraint.toString()
                // Stored with the results in publishResults so that bindViewHolder highlights
                // the same text that produced the results.
                var resultList: MutableList<SearchModel> = mDatas
                if (content.isNotEmpty()) {
                    val filterList: MutableList<SearchModel> = arrayListOf()
                    for (entity in mDatas) {
                        // Names match case-insensitively and mobiles by plain substring; e.g.
                        // query "li" keeps name "Lisa", and "138" keeps mobile "13800000000" even
                        // when the name is empty.
                        if (!TextUtils.isEmpty(entity.name) && entity.name.lowercase(Locale.getDefault()).contains(content.lowercase(Locale.getDefault()))) {
                            filterList.add(entity)
                        } else if (entity.mobile.contains(content)) {
                            filterList.add(entity)
                        }
                    }
                    // Each non-empty query filters the current list; the matches replace it once
                    // published, and an empty query keeps the current list unchanged.
                    resultList = filterList
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                searchContent = constraint.toString()
                // The filtered list replaces mDatas, so rows, header ids and header texts all read
                // the new list.
                mDatas = results?.values as MutableList<SearchModel>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Rows for existing users share header id 1000 and the rest share 2000; adjacent rows with
     * equal ids are drawn under one sticky header.
     */
    override fun getHeaderId(position: Int): Long {
        return if (mDatas[position].exist) {
            1000
        } else {
            2000
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val headerView = holder?.itemView as TextView
        // The header shows the nameCode of the row it is bound for, i.e. the first row of its
        // group.
        headerView.text = mDatas[position].nameCode
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val headerView = LayoutInflater.from(parent?.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(headerView) {}
    }
}
