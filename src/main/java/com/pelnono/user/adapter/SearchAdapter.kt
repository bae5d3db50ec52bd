/*
 * Shows search results as contact rows with a subscribe toggle, grouped under sticky headers by
 * whether each result already exists, and filters them by name or mobile. Binding goes through
 * bindViewHolder, whose click handler calls the remote relationship API first and only then
 * updates the local database and the button. An unknown contact is invited first, and the click is
 * replayed once the invite returns an id. The filter swaps mDatas and records the query in
 * searchContent, which later binds use to highlight matches.
 */
package com.pelnono.user.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.R
import com.pelnono.user.extensions.loadUserAvatarAndName
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.param.AddUserRelationshipParam
import kotlin.concurrent.thread
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * viewType selects the row mode: values 1 and 3 use a selection layout without a subscribe button,
 * and 1 also loads the avatar and name by user id instead of from the item.
 */
class SearchAdapter(
    private val viewType: Int
) : MultiItemTypeAdapter<SearchModel>(arrayListOf()), Filterable,
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Holds the constraint from the last published filter; bindViewHolder passes it to
     * KeyWordUtils to highlight matching text in name and mobile.
     */
    var searchContent: String? = null

    init {
        // A single delegate whose isForViewType always returns true, so every item uses the same
        // layout and is bound by bindViewHolder.
        addItemViewDelegate(object : ItemViewDelegate<SearchModel> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_subcription_contact
            }

            override fun isForViewType(item: SearchModel, position: Int): Boolean {
                return true
            }

            override fun convert(holder: ViewHolder, t: SearchModel, position: Int) {
                bindViewHolder(holder, t, position)
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun addFriend(item: SearchModel, v: View, holder: ViewHolder) {
        item.friend = true
        GlobalScope.launch {
            ImDb.instance().userRelation().queryEntity(item.userId)?.also {
                // A local relation with roleType 7 only produces a warning here; the insert below
                // still runs.
                if (it.roleType == 7) {
                    ToastUtils.warn(mContext.getString(R.string.remove_from_blacklist))
                }
            }
            val entity = UserRelationshipTable().also {
                it.id = item.userId
                it.roleType = 0
                it.friendId = item.userId
                it.userId = App.instance.getUserInfo.id
                it.addWay = 1
            }
            ImDb.instance().userRelation().insert(entity)
        }
        (v as TextView).apply {
            text = holder.context.getString(R.string.cancel_subcription)
            isSelected = true
        }
    }

    @SuppressLint("CheckResult")
    private fun checkFansThen(userId: Long, action: () -> Unit) {
        GlobalScope.launch {
            ImDb.instance().otherRelation().getFansById(userId)?.also { roleType ->
                if (roleType.roleType == 7) {
                    ToastUtils.error(mContext.getString(R.string.cannot_add_tofriend))
                } else {
                    action()
                }
            } ?: run {
                action()
            }
        }
    }

    private fun bindSubscribeState(holder: ViewHolder, item: SearchModel, subTx: TextView) {
        // Selection modes show the row's selected state from item.add and hide the subscribe text;
        // returning early leaves its text and selection untouched.
        if (viewType == 3 || viewType == 1) {
            (holder.getView(R.id.ll_select_user) as RelativeLayout).isSelected = item.add
            subTx.invisible()
            return
        }
        subTx.visible()
        subTx.isSelected = item.friend
        // For example, in viewType 2 with friend false, the text is visible and unselected and
        // shows the subscribe label.
        subTx.text =
            if (item.friend) holder.context.getString(R.string.cancel_subcription) else holder.context.getString(
                R.string.do_subcription
            )
    }


    fun bindViewHolder(holder: ViewHolder, item: SearchModel, position: Int) {
        val ivAvatar = holder.getView(R.id.contact_avatar) as ImageView
        val tvName = holder.getView(R.id.contact_name) as TextView
        val subTx = holder.getView(R.id.contact_subcription) as TextView
        val statusTx = holder.getView(R.id.contact_status) as TextView
        bindSubscribeState(holder, item, subTx)
        when (viewType) {
            1 -> {
                loadUserAvatarAndName(item.userId, ivAvatar, tvName)
            }
            else -> {
                ivAvatar.loadAvatar(item.avatar)
                tvName.text = KeyWordUtils.matcherSearchTitle(
                    ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
                    item.name,
                    searchContent
                )
            }
        }
        statusTx.apply {
            // Rows with an empty mobile hide the field but keep its space in the layout.
            visibility = if (item.mobile.isEmpty()) View.INVISIBLE else View.VISIBLE
            text = KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
                item.mobile,
                searchContent
            )
        }
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The selected state of the button, set by bindSubscribeState, addFriend or the
                // success handler below, decides between unsubscribing and subscribing.
                if (v.isSelected) {
                    UserApiClient.instance.deleteUserRelationship(App.instance.getUserInfo.key, item.userId).io_main()
                        .subscribeBy({
                            item.friend = false
                            // The local delete runs on a plain thread, so it can finish after the
                            // button has already been reset.
                            thread {
                                ImDb.instance().userRelation().deleteByUserId(item.userId)
                            }
                            (v as TextView).text = holder.context.getString(R.string.do_subcription)
                            v.isSelected = false
                        }, {
                            ToastUtils.error(it)
                        })
                } else {
                    // A result that does not exist and has no positive id is invited by mobile
                    // number first; the invite's result becomes its userId.
                    if (!item.exist && item.userId <= 0) {
                        val map = HashMap<String, String>()
                        map["Account"] = item.mobile
                        UserApiClient.instance.inviteUser(
                            CommonUtils.getAccountSegment(),
                            App.instance.getUserInfo.key,
                            getBody(map)
                        )
                            .io_main().subscribeBy({
                                item.userId = it!!
                                // Replays the click with the new id. The button is still
                                // unselected, so if that id is positive the call goes to the
                                // subscribe branch.
                                onSingleClick(v)
                            }, {
                                ToastUtils.error(it)
                            })
                    } else {
                        checkFansThen(item.userId) {
                            val param = AddUserRelationshipParam().also {
                                it.friendId = item.userId
                                it.roleType = 0
                            }
                            UserApiClient.instance.addUserRelationship(
                                App.instance.getUserInfo.key,
                                getBody(param)
                            ).io_main()
                                .subscribeBy({
                                    addFriend(item, v, holder)
                                }, {
                                    ToastUtils.error(it)
                                })
                        }
                    }
                }
            }
        }, subTx)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                // A null constraint turns into the text "null" through Kotlin's nullable toString,
                // so it is filtered as a non-empty search.
                val string = constraint.toString()

                var resultDatas = mDatas
                // An empty constraint returns mDatas unchanged.
                if (string.isNotEmpty()) {
                    val mResultUserItems = mutableListOf<SearchModel>()
                    for (item in mDatas) {
                        val inCaseName =
                            !TextUtils.isEmpty(item.name) && item.name.lowercase()
                                .contains(string.lowercase())
                        // Name matching ignores case, but mobile matching is a plain substring
                        // test: "AL" matches the name "alice", while the mobile must contain the
                        // constraint exactly.
                        if (inCaseName || item.mobile.contains(string)) {
                            mResultUserItems.add(item)
                        }
                    }
                    // The narrowed list replaces mDatas once published, so a later filter call
                    // searches only these items, not the full set.
                    resultDatas = mResultUserItems
                }

                val filterResults = FilterResults()
                filterResults.values = resultDatas
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                searchContent = constraint.toString()
                // The cast expects a mutable list of SearchModel, which is what performFiltering
                // always stores.
                mDatas = results?.values as MutableList<SearchModel>
                notifyDataSetChanged();
            }
        }
    }

    override fun getHeaderId(position: Int): Long {
        val item = mDatas[position]
        // The header id depends only on exist, so results fall into two groups: existing contacts
        // get 1000 and the rest get 2000.
        return if (item.exist) 1000 else 2000
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast requires the root view of view_header to be a TextView.
        val textView = holder?.itemView as TextView
        var item = mDatas[position]

        // The header shows the nameCode of the item at the given position.
        textView.text = item.nameCode
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // The view is inflated with parent, so layout params come from the parent, but it is not
        // attached.
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {

        }
    }
}
