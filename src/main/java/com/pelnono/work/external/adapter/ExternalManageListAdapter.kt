/*
 * Binds administrator rows. Each row shows the avatar and name for its userId, hides the subtitle
 * and labels, and uses its action view to open a bottom dialog with a single delete entry. When
 * that entry is chosen, the member's id goes out through onResponse, and the owner of the adapter
 * handles the removal. The dialog title is the current text of the row's name view.
 */
package com.pelnono.work.external.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.extensions.bindUserView
import com.pelnono.work.R

import app.model.entity.UserInfo

/**
 * 外部管理员 adapter
 */
class ExternalManageListAdapter : BaseNormalAdapter<UserInfo>(R.layout.item_flex_action, arrayListOf()) {

    /**
     * holder.context is cast to Activity, so the adapter must be used inside an Activity; the
     * dialog is anchored to that window's decor view.
     */
    private fun showDeleteDialog(holder: ViewHolder, member: UserInfo, userName: TextView) {
        with(mutableListOf<BottomActionItemModel>()) {
            add(BottomActionItemModel(holder.context.getString(R.string.external_action_delete), 3, 1))

            // Returns the member's userId, or 0 when it is null.
            PopBottomActionDialog(holder.context, userName.text.toString(), this) {
                // 回传被删除成员的 id
                onResponse?.invoke(member.userId ?: 0)
            }.showAtBottom((holder.context as Activity).window.decorView)
        }
    }

    /**
     * Set by the owner to receive the id chosen for deletion; while it is null, picking delete
     * does nothing.
     */
    var onResponse: ((Long) -> Unit)? = null

    override fun bindViewHolder(holder: ViewHolder, item: UserInfo, position: Int) {
        val headerIcon = holder.getView(R.id.item_avatar) as ImageView
        val userName = holder.getView(R.id.item_title) as TextView
        val subTitle = holder.getView(R.id.item_sub_title) as TextView
        val flexBoxLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        val action = holder.getView(R.id.item_action) as RelativeLayout

        // Avatar and name are bound only when userId is non-null.
        item.userId?.let { userId ->
            userId.bindUserView(headerIcon, userName)
        }
        subTitle.visibleOrGone(false)
        flexBoxLayout.visibleOrGone(false)

        // The listener is built here and attached to the action view through setViews.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showDeleteDialog(holder, item, userName)
            }
        }.setViews(action)
    }
}
