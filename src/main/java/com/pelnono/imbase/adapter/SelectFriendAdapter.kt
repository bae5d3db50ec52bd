/*
 * Lists contacts for selection with sticky headers grouped by the first character of each entry's
 * code. Each bound row gets an avatar with a type-based fallback, a title with searchContent
 * highlighted, an optional role tag and a selected state from item.isCheck. A row click reports
 * the inverted check state and position to OnItemCheckChange, and isSetOnClick then greys out or
 * dims rows that cannot be picked. The result depends on fromWhere and dataEntity, so
 * setFromWhere, setDataEntity and setSearchContent take effect at the next bind.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getDefaultImg
import com.pelnono.base.extensions.gone
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.imbase.R
import com.pelnono.user.model.ContactEntity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * 选择好友的adapter
 */
class SelectFriendAdapter : BaseNormalAdapter<ContactEntity>(R.layout.item_flex_layout, arrayListOf()), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private var onItemCheckChange: OnItemCheckChange? = null
    private var type = 0
    private var fromWhere: Int = 0

    private var dataEntity: ContactEntity? = null

    private var searchContent: String = ""

    /**
     * Module types 1, 2 and 3 have fixed icons; otherwise chatType 5 gets an image chosen from the
     * entity id, and anything else the generic avatar.
     */
    private fun getDefaultAvatar(entity: ContactEntity): Int {
        return when (entity.contactModuleType) {
            1 -> R.drawable.icon_msg_contact
            2 -> R.drawable.icon_group
            3 -> R.drawable.icon_stranger
            else -> if (entity.chatType == 5)
                getDefaultImg(context, entity.id)
            else R.drawable.img_default_avatar
        }
    }

    /**
     * True only when dataEntity has been set and has the same id as the entity.
     */
    private fun isContain(entity: ContactEntity): Boolean {
        return dataEntity != null && dataEntity!!.id == entity.id
    }

    /**
     * Must run after bindViewHolder installs the click listener, since both branches remove it;
     * greying out takes precedence over dimming.
     */
    private fun isSetOnClick(holder: ViewHolder, entity: ContactEntity, mLlContainer: RelativeLayout) {
        val onClickNull = isSetOnClickNull(entity)
        if (fromWhere == 23 || entity.isCannotChoose) { // 不可选择的条目置灰
            mLlContainer.setBackgroundResource(R.color.gray)
            holder.itemView.setOnClickListener(null)
        } else if (onClickNull) {
            mLlContainer.alpha = 0.5f
            holder.itemView.setOnClickListener(null)
        }
    }

    private fun isSetOnClickNull(entity: ContactEntity): Boolean {
        // fromWhere 5 never disables a row; otherwise a role-2 row or the dataEntity row is
        // disabled.
        return fromWhere != 5 && (entity.role == 2 || isContain(entity))
    }

    /**
     * Empty code maps to -2 and "$" to -1; any other code uses its first character, e.g. "Bob"
     * gives 66, so entries starting with the same character share a header.
     */
    override fun getHeaderId(position: Int): Long {
        val firstChar = list[position].code
        if (TextUtils.isEmpty(firstChar)) {
            return -2
        }
        return if ("${'$'}" == firstChar) {
            -1
        } else {
            firstChar!![0].toLong()
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerView = holder.itemView as TextView
        var firstChar: String? = null
        if (!TextUtils.isEmpty(list[position].code)) {
            firstChar = list[position].code!![0].toString()
            headerView.visibility = View.VISIBLE
        } else {
            headerView.visibility = View.GONE
        }

        // "&", "+" and "-" show fixed section titles; any other first character is shown as the
        // header text.
        when (firstChar) {
            "&" -> headerView.setText(R.string.nearest_contact)
            "+" -> headerView.setText(R.string.manage_by_me)
            "-" -> headerView.setText(R.string.joined)
            else -> headerView.text = firstChar
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val headerView =
                LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(headerView) {
        }
    }

    fun setDataEntity(dataEntity: ContactEntity?) {
        this.dataEntity = dataEntity
    }

    fun setFromWhere(fromWhere: Int) {
        this.fromWhere = fromWhere
    }

    fun setOnItemCheckChange(onItemCheckChange: OnItemCheckChange?) {
        this.onItemCheckChange = onItemCheckChange
    }

    fun setSearchContent(searchContent: String?) {
        // A null argument throws here rather than clearing the highlight.
        this.searchContent = searchContent!!
    }

    override fun bindViewHolder(holder: ViewHolder, item: ContactEntity, position: Int) {
        val mTitle: String
        val mAvatar: String
        // Title and avatar sources depend on type 5, the id -100 entry with a prefixed "@" name,
        // or otherwise showName, which must be non-null.
        if (type == 5) {
            mTitle = item.name ?: ""
            mAvatar = item.avatar ?: ""
        } else if (item.id == -100L) {
            mTitle = "@" + item.name
            mAvatar = "http://www.media.example/resource/default_avatar_group.png"
        } else {
            mTitle = item.showName!!
            mAvatar = item.avatar ?: ""
        }
        holder.setImage(R.id.item_avatar, mAvatar, getDefaultAvatar(item))

        val mSearchTitle = KeyWordUtils.matcherSearchTitle(ContextCompat.getColor(context, R.color.color_bg_4e7fff), mTitle, searchContent)
        holder.setText(R.id.item_title, mSearchTitle)
        gone(holder.getView(R.id.item_action))

        val mTvEliteTag = holder.getView<TextView>(R.id.item_sub_title)
        when (item.role) {
            // Role 1 sets its tag text but hides it; role 2 is the only case that sets the tag
            // without hiding it.
            1 -> {
                mTvEliteTag.text = "管理员"
                gone(mTvEliteTag)
            }
            2 -> mTvEliteTag.text = "群主"
            else -> gone(mTvEliteTag)
        }

        val mLlContainer = holder.getView<RelativeLayout>(R.id.rl_item_flex_container)
        // Background, selection and alpha are reset on every bind because recycled rows may carry
        // grey or dimmed state from isSetOnClick.
        mLlContainer.setBackgroundResource(R.drawable.select_common_bg)
        mLlContainer.isSelected = item.isCheck
        mLlContainer.alpha = 1f

        holder.itemView.setOnClickListener {
            // The adapter does not change item.isCheck itself; the callback receives the inverted
            // value and the position captured at bind time.
            val isCheck = item.isCheck
            if (onItemCheckChange != null)
                onItemCheckChange!!.onCheckChange(!isCheck, position)
        }
        isSetOnClick(holder, item, mLlContainer)
    }
}
