/*
 * Binds group members into rows of item_flex_layout. Each row has an avatar, a display name with
 * the current search text highlighted, and role labels in a flex layout. getGroupUserName picks
 * the name and applies the highlight using searchContent; setSearchContent changes that text, and
 * the change shows only in rows bound afterwards. The constructor flag chooses the row mode. With
 * actions, the action area is shown and forwards clicks to itemClickListener. Without them, it is
 * hidden and the row's background shows whether the member is checked.
 */
package com.pelnono.imbase.adapter

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.resolveShowName
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils

class GroupMemberAdapter @JvmOverloads constructor(isShowAction: Boolean = true) :
    BaseNormalAdapter<GroupUser>(R.layout.item_flex_layout, arrayListOf<GroupUser>()) {

    private val isShowAction = isShowAction
    private var searchContent: String = ""

    /**
     * The name is chosen in this order: the last remark in the alert config whose groupId and
     * userId both match, then user.resolveShowName(), then the member's noteName, then
     * user.nickName. For example, with no remark, an empty resolved name and a noteName of "Ann",
     * the row shows "Ann".
     */
    fun getGroupUserName(groupUser: GroupUser, user: User): SpannableString {
        val currentAlertConfig = MsgLogUtils.instance().alertConfig()
        val otherRemarkEntity =
            currentAlertConfig?.remarkList?.findLast { it.groupId == groupUser.groupId && it.userId == user.id }
        val userName =
            if (!TextUtils.isEmpty(otherRemarkEntity?.remark)) {
                otherRemarkEntity?.remark
            } else {
                user.resolveShowName().let {
                    if (!TextUtils.isEmpty(it)) {
                        it
                    } else {
                        if (!TextUtils.isEmpty(groupUser.noteName)) {
                            groupUser.noteName
                        } else
                            user.nickName
                    }
                }
            }
        return KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(context, R.color.color_bg_4e7fff),
            userName,
            searchContent
        )
    }

    fun setSearchContent(searchContent: String?) {
        // The argument must not be null, because the !! throws a NullPointerException on null.
        this.searchContent = searchContent!!
    }

    override fun bindViewHolder(holder: ViewHolder, item: GroupUser, position: Int) {
        val avatarView = holder.getView<ImageView>(R.id.item_avatar)
        val titleView = holder.getView<TextView>(R.id.item_title)
        val flexView = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        UserCheckUtils.instance.loadUserOrDefault(item.userId) { user ->
            avatarView.loadAvatar(user.avatar)
            titleView.text = getGroupUserName(item, user)
        }
        // Ordinary members (role 0) and any other role value produce an empty list, so insertViews
        // receives no labels; roles 1 and 2 each produce one label.
        val labelList = arrayListOf<LabelModel>()
        //0=群成员，1=管理员 2=群主
        when (item.role) {
            1 -> {
                LabelModel(R.string.group_manager)
            }
            2 -> {
                LabelModel(R.string.group_owner)
            }
            else -> {
                null
            }
        }?.apply {
            labelList.add(this)
        }
        flexView.insertViews(labelList)
        val actionView = holder.getView<RelativeLayout>(R.id.item_action)
        if (isShowAction) {
            // The listener is set again on each bind, so the callback reports this row's current
            // item and position.
            actionView.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    itemClickListener?.invoke(actionView, item, position)
                }
            })
            actionView.visible()
        } else {
            actionView.gone()
            //多选,选中的item会有背景色
            val backGroundColorId =
                if (item.isCheck) R.color.color_blue_006_50 else R.color.transparent
            holder.getView<RelativeLayout>(R.id.rl_item_flex_container)
                .apply {
                    setBackgroundResource(backGroundColorId)
                    alpha = 1.0f
                }
        }
    }
}
