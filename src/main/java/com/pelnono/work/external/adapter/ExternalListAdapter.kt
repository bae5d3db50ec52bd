/*
 * Binds external contact rows into one shared row layout and picks a look for each row from its
 * customerStatus: a section title, two icon-only looks and a full contact look. bindViewHolder
 * first hides the title and the row container and resets the action icon, labels, subtitle and
 * title lines, because a recycled holder keeps what an earlier row set. Each status branch then
 * shows only the views it uses. Clicks on the action view go to the inherited itemClickListener
 * with the clicked layout, the item and its position. The row background is set last from
 * colorIndexOf, so selection is read again on every bind.
 */
package com.pelnono.work.external.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertView
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.view.IconImageView
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.work.R
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo

/**
 * 外部人员 adapter
 */
class ExternalListAdapter : BaseNormalAdapter<EnterpriseCustomerInfo>(R.layout.item_application_list_action, arrayListOf()) {

    /**
     * Read only by the status 2 and 4 branch, where it swaps the settings icon for the next-level
     * icon; a change shows only when rows are bound again.
     */
    var showNextLevel = false
    var selectedItem: EnterpriseCustomerInfo? = null
    private val userInfo: GetUserInfo = App.instance.getUserInfo

    /**
     * Gives the theme attribute index passed to getAttrColor: 3 for a selected item and 0
     * otherwise.
     */
    private fun colorIndexOf(item: EnterpriseCustomerInfo): Int {
        return if (item.isSelected) {
            3
        } else {
            0
        }
    }

    override fun bindViewHolder(holder: ViewHolder, item: EnterpriseCustomerInfo, position: Int) {
        val headerIcon = holder.getView(R.id.item_avatar) as ImageView
        val title = holder.getView(R.id.item_title) as TextView
        val subTitle = holder.getView(R.id.item_sub_title) as TextView
        val action = holder.getView(R.id.item_action) as RelativeLayout
        val flexBox = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        val actionIcon = holder.getView(R.id.item_action_right) as IconFontTextView
        // Both are hidden first, and each branch turns back on only one of them, so a recycled
        // holder never shows the header title and the row container together.
        holder.setVisible(R.id.title, false)
        holder.setVisible(R.id.rl_item_flex_container, false)

        // 初始化
        actionIcon.setText(R.string.iconfont_settings)

        // Resets the parts that only some branches fill, so a row never shows labels or a subtitle
        // left over from another item.
        flexBox.gone()
        subTitle.gone()
        title.setLines(1)

        when (item.customerStatus) {
            // Status 3 is a header row: only the separate title view shows the name, while the
            // avatar, action and labels stay inside the hidden container.
            3 -> {
                holder.setVisible(R.id.title, true)
                holder.setText(R.id.title, item.name)
            }
            -999,
            -997 -> {
                holder.setVisible(R.id.rl_item_flex_container, true)
                title.visible()
                action.gone()

                (headerIcon as IconImageView).loadByKey(holder.context.getString(item.addType))
                // These statuses get no action and no labels; the icon key is read as a string
                // resource with the id item.addType, so addType must be a valid string resource
                // id.
                title.text = item.name
            }

            4,
            2 -> {
                holder.setVisible(R.id.rl_item_flex_container, true)
                title.visible()
                // Both statuses show the name, an icon and an enterprise label, but only status 2
                // shows the action; status 4 still gets a listener on its hidden action view.
                action.visibleOrGone(item.customerStatus == 2)

                (headerIcon as IconImageView).loadByKey(holder.context.getString(item.addType))
                title.text = item.name
                action.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        itemClickListener?.invoke(v as RelativeLayout, item, position)
                    }
                })
                actionIcon.setText(if (showNextLevel) R.string.iconfont_next_level else R.string.iconfont_settings)
                // Adds one label with the enterprise name; the labels were hidden at the start of
                // the bind.
                flexBox.insertView(LabelModel().also {
                    it.text = item.enterpriseName
                })
            }
            else -> {
                // Full contact row: avatar from the local path of item.avatar (null when there is
                // no avatar), name, optional subtitle, one label and a visible action.
                holder.setVisible(R.id.rl_item_flex_container, true)
                title.visible()
                action.visible()

                title.text = item.name
                headerIcon.loadAvatar(item.avatar?.toLocalPath())

                // 副标题
                if (item.enterpriseName.isNullOrEmpty()) {
                    subTitle.gone()
                } else {
                    subTitle.visible()
                    subTitle.text = item.enterpriseName
                }

                // 标签属性
                flexBox.insertView(LabelModel().also {
                    // The label is added even when position is null, and then its text is empty;
                    // otherwise it is the external_sb_charge string filled with the position.
                    it.text = (if (item.position == null) "" else context.getString(R.string.external_sb_charge, item.position))
                })

                action.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        itemClickListener?.invoke(v as RelativeLayout, item, position)
                    }
                })
            }
        }

        // Runs for every branch, including status 3, where the container it colors is hidden.
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getAttrColor(colorIndexOf(item)))
    }
}
