/*
 * Supplies a list that mixes departments and staff to a RecyclerView with sticky headers. Each
 * header groups rows by item type, and its text depends on the row's layoutType and type. Binding
 * a row always clears it first, then branches on item.type to set the avatar or icon, the
 * search-highlighted title, the labels and the action area. Clicking the action area passes the
 * row's item to onResponse. For department rows, the action area shows only if a permission check
 * passes for that department or for a department further up its parent chain in the enterprise
 * table.
 */
package com.pelnono.work.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.view.IconImageView
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.utils.AddressBookPermissionUtils
import com.pelnono.work.R
import com.pelnono.work.model.entity.DepartmentAndStaffModel
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.utils.BusinessUtil

/**
 * Called with the bound item when its action area is clicked; while it is null, clicks do nothing.
 */
class BusinessDepartmentAndStaffAdapter(var onResponse: ((DepartmentAndStaffModel) -> Unit)? = null) :
    BaseNormalAdapter<DepartmentAndStaffModel>(R.layout.item_flex_action, arrayListOf()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Read on every bind for title highlighting, so a change shows only on rows bound after it.
     */
    var searchContent: String? = null
    /**
     * Compared with userId in isMemberBoss; while it is null, no member counts as the owner.
     */
    var ownerId: Long? = null

    /**
     * The header id is the row's type, so rows of one type should sit next to each other to share
     * one header.
     */
    override fun getHeaderId(position: Int): Long {
        return this.list[position].type.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * layoutType is checked before type, so layoutType 4 gives department_manager whatever the
     * type is; type 5 only matters when layoutType matches no other branch.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model: DepartmentAndStaffModel = list[position]

        (holder.itemView as TextView).text =
            context.getString(
                when {
                    model.layoutType == 1 || model.layoutType == 2 -> R.string.department_select_junior
                    model.layoutType == 4 -> R.string.department_manager
                    model.layoutType == 5 || model.layoutType == 7 -> R.string.enterprise_department_member
                    else -> {
                        if (model.type == 5) R.string.contact_out
                        else R.string.app_address_book
                    }
                }
            )
    }

    /**
     * The holder is cleared first because it may be recycled. A type that matches no branch gets
     * only that clearing.
     */
    override fun bindViewHolder(holder: ViewHolder, item: DepartmentAndStaffModel, position: Int) {
        val ivAvatar = holder.getView<ImageView>(R.id.item_avatar)
        val tvTitle = holder.getView<TextView>(R.id.item_title)
        val tvSubTitle = holder.getView<TextView>(R.id.item_sub_title)
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)

        resetUI(flexLayout, tvSubTitle, holder)

        // The theme colour used to mark searchContent matches inside titles.
        val highColor = getAttrColor(holder.context, 6)

        when (item.type) {
            // Person rows: avatar, labels, and an action area bound to this item.
            2, 4 -> {
                ivAvatar.loadAvatar(item.avatar)
                tvTitle.text = KeyWordUtils.matcherSearchTitle(highColor, item.name, searchContent)
                setUpLabel(item, flexLayout)
                Logger.logInfo("devtag", "item name:${item.name}")
                showActionOrRight(holder, item)
            }
            -1 -> {
                tvTitle.text = KeyWordUtils.matcherSearchTitle(highColor, item.name, searchContent)
                (ivAvatar as IconImageView).loadByKey(holder.context.getString(BusinessUtil.instance.getIconFn(item)))
                showActionOrRight(holder, null)
            }
            3 -> {
                tvTitle.setText(R.string.add_department_manager)
                ivAvatar.loadAvatar(R.drawable.image_default_add)
                showActionOrRight(holder, null)
            }
            1 -> {
                tvTitle.text = KeyWordUtils.matcherSearchTitle(highColor, item.name, searchContent)
                (ivAvatar as IconImageView).loadByKey(holder.context.getString(R.string.icon_key_departmentavatar))
                showActionOrRight(holder, item)
                tvSubTitle.visible()
                tvSubTitle.text =
                    holder.context.getString(R.string.group_member_num, item.staffNum.toString())

                holder.setVisible(R.id.item_action, showDepartmentOperation(holder, item))
            }
            5 -> {
                tvTitle.text = KeyWordUtils.matcherSearchTitle(highColor, item.name, searchContent)
                (ivAvatar as IconImageView).loadByKey(holder.context.getString(BusinessUtil.instance.getIconFn(item)))
                showActionOrRight(holder, null)
            }
        }
    }

    private fun showDepartmentOperation(
        holder: ViewHolder,
        item: DepartmentAndStaffModel
    ): Boolean {
        return hasPermission(holder, item)
    }

    /**
     * Returns true if any of the three checks passes for departId. Otherwise it climbs parentId
     * through the enterprise table. Example: department 30 has parent 20, 20 has parent 10, and 10
     * has parent 0; the checks run for 30, then 20, then 10, and then stop.
     */
    private fun hasPermission(holder: ViewHolder, item: DepartmentAndStaffModel): Boolean {
        val hasActionPermission =
            AddressBookPermissionUtils.instance.canAddDepartment(
                item.departId
            ) ||
                    AddressBookPermissionUtils.instance.canManageMembers(
                        item.departId,
                        isMemberBoss(item.userId)
                    ) ||
                    AddressBookPermissionUtils.instance.canViewDepartment(
                        item.departId,
                        isMemberBoss(item.userId)
                    )

        if (hasActionPermission) {
            return hasActionPermission
        } else {
            // A parentId of 0 ends the climb as the top department.
            if (item.parentId == 0L) {
                return hasActionPermission
            }

            var parentDepartment: DepartmentsBean? = null

            // Without a direct permission, the parent department's permission decides
            val departments = BusinessUtil.instance.getEnterpriseTable()?.departments
            if (departments != null) {
                departments.filter { departmentsBean ->
                    departmentsBean.id == item.parentId
                }.apply {
                    // If several departments share the id, the last one is used; if none matches,
                    // the result is null and the method returns false.
                    parentDepartment = this.lastOrNull()
                }
            }

            parentDepartment?.let {
                val currentPermission = DepartmentAndStaffModel().apply {
                    departId = it.id
                    parentId = it.parentId
                }
                return hasPermission(holder, currentPermission)
            }
        }

        return hasActionPermission
    }

    /**
     * Replacing the action click listener keeps a recycled holder from calling onResponse with the
     * item it showed before.
     */
    private fun resetUI(flexLayout: FlexboxLayout, desc: TextView, holder: ViewHolder) {
        flexLayout.gone()
        desc.gone()
        holder.setClickListener(R.id.item_action) {
            Logger.logWtf("remove click")
        }
    }

    /**
     * A null item hides the action area and its split and shows the right-hand icon, leaving the
     * listener set in resetUI; a non-null item does the reverse and wires the click to onResponse.
     */
    private fun showActionOrRight(holder: ViewHolder, item: DepartmentAndStaffModel?) {
        val actionView: View = holder.getView(R.id.item_action)
        val actionNameSplit: View = holder.getView(R.id.item_action_split)
        val actionName: ImageView = holder.getView(R.id.item_action_name)
        val actionRight: IconFontTextView = holder.getView(R.id.item_action_right)
        val isActionVisible = item != null

        actionNameSplit.visibleOrGone(isActionVisible)
        actionName.visibleOrGone(isActionVisible)
        actionRight.visibleOrGone(!isActionVisible)
        actionView.visibleOrGone(isActionVisible)

        if (item != null) {
            holder.setClickListener(R.id.item_action) {
                onResponse?.invoke(item)
            }
        }
    }

    /**
     * The first label is always the position, or unset_position when desc is empty. Example: the
     * owner with an empty desc and status -98 gets three labels.
     */
    private fun setUpLabel(item: DepartmentAndStaffModel, flexLayout: FlexboxLayout) {
        val labels = arrayListOf<LabelModel>()
        labels.add(
            LabelModel(
                if (item.desc.isNullOrEmpty()) R.string.unset_position else item.desc
            )
        )
        // A null enterprise table, enterprise or owner makes isBoss false.
        val isBoss = BusinessUtil.instance.getEnterpriseTable()?.enterprise?.owner?.let {
            item.userId == it
        } ?: false
        if (isBoss) labels.add(
            LabelModel(
                context.getString(R.string.institutional_administrator)
            )
        )
        if (item.status == -98) labels.add(LabelModel(R.string.enterprise_nonactivated))
        flexLayout.insertViews(labels)
    }

    /**
     * Returns false while ownerId is null.
     */
    private fun isMemberBoss(memberId: Long): Boolean {
        return ownerId?.let {
            memberId == it
        } ?: false
    }
}
