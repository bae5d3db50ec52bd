/*
 * Draws staff rows of item types 3 to 7 in the enterprise selection list. Each row shows an
 * avatar, a name with the search term highlighted, and a strip of labels in a FlexboxLayout. Once
 * the initial values are drawn, UserCheckUtils supplies the user's details, which are written back
 * into the row model and used to build the labels. The row background highlights the selection,
 * and whether the row counts as selected depends on isShowSelectAll from setPageInfo.
 */
package com.pelnono.work.ui.adapter.itemview

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.utils.BusinessUtil

/**
 * 模块:企业通选择基本员工
 */
class EnterpriseSelectBaseMemberItemView(
    selectBaseModel: SelectBaseModel,
    var searchContent: String?,
) :
    ItemViewDelegate<EnterpriseSelectBaseModel> {
    /**
     * Read only by getIsSelected, and only when isShowSelectAll is false.
     */
    private var selectBaseModel = selectBaseModel
    private var from: Int = 0
    private var isShowSelectAll = true

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_select_base_staff
    }

    override fun isForViewType(item: EnterpriseSelectBaseModel, position: Int): Boolean {
        return (item.itemType == 5
                || item.itemType == 7
                || item.itemType == 3
                || item.itemType == 4
                || item.itemType == 6)
    }

    /**
     * Same rule as in the department delegate, but matched on userId: with isShowSelectAll off,
     * the row's flag counts only if selectBaseModel.data holds that userId.
     */
    private fun getIsSelected(enterpriseSelectBaseModel: EnterpriseSelectBaseModel): Boolean {
        if (isShowSelectAll) {
            return enterpriseSelectBaseModel.isSelected
        } else {
            for (item in selectBaseModel.data) {
                if (item.userId == enterpriseSelectBaseModel.userId) {
                    return enterpriseSelectBaseModel.isSelected
                }
            }

            return false
        }
    }

    /**
     * Builds the labels in order: first the position, then at most one role label, then the
     * nonactivated label when status is -98. For the role label, role 99 or being the enterprise
     * owner takes precedence over item type 6, which takes precedence over role 1. Example: role 1
     * with itemType 6 yields the position label and the department-charge label only.
     */
    internal fun setUpLabel(
        holder: ViewHolder,
        item: EnterpriseSelectBaseModel,
        flexLayout: FlexboxLayout
    ) {

        val labelList = ArrayList<LabelModel>()

        // pos is either a string resource id, used when desc is empty, or the desc text itself.
        val pos =
            if (TextUtils.isEmpty(item.desc)) R.string.unset_position else item.desc
        labelList.add(LabelModel(pos))

        //添加标签
        val enterprise = BusinessUtil.getInstance().enterpriseTable

        val owner = enterprise?.enterprise?.owner
        // The owner comparison applies only when the enterprise table gives a non-null owner.
        val string = if (item.role == 99 || (owner != null && item.userId==owner)) {//如果身份是所有者
            LabelModel(
                R.color.text_color_bluegreen,
                holder.context.getString(R.string.enterprise_boss),
                null
            )
        } else if (item.itemType == 6) {//如果是负责人
            LabelModel(
                R.color.color_green_05c,
                holder.context.getString(R.string.enterprise_department_charge),
                null
            )
        } else if (item.role == 1) {//是否是管理员
            LabelModel(
                R.color.color_green_05c,
                holder.context.getString(R.string.manager_member),
                null
            )
        } else {
            null
        }
        string?.let { labelList.add(it) }


        if (item.status == -98) {
            labelList.add(LabelModel(R.string.enterprise_nonactivated))
        }
        flexLayout.insertViews(labelList)
    }

    override fun convert(
        holder: ViewHolder,
        t: EnterpriseSelectBaseModel,
        position: Int
    ) {
        val tvStaffNickName = holder.getView<TextView>(R.id.tv_name)
        val avatar = holder.getView<ImageView>(R.id.img_avatar)
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        // The name and avatar are drawn first from whatever values t already holds.
        avatar.loadAvatar(t.avatar)
        tvStaffNickName.text = KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
            t.nickName,
            searchContent
        )

        // The callback writes the loaded user's details into t, so later binds of the same item
        // show them. Inside it, only the labels are rebuilt; the name and avatar views keep the
        // values set above until the row is bound again.
        UserCheckUtils.instance.loadUserOrDefault(t.userId){
            t.nickName = it.nickName ?: ""
            t.avatar = it.avatar
            t.name = it.uiShowName
            t.desc = it.position ?: ""
            t.status = it.status
            setUpLabel(holder, t, flexLayout)
        }


        val llSelectItem = holder.getView<RelativeLayout>(R.id.ll_select_item)

        // The background is decided by getIsSelected, so it takes the isShowSelectAll mode into
        // account.
        val backColor = if (getIsSelected(t)) {
            holder.context.getAttrColor(3)
        } else {
            ContextCompat.getColor(holder.context, R.color.transparent)
        }
        llSelectItem.setBackgroundColor(backColor)
    }

    fun setPageInfo(from: Int, isShowSelectAll: Boolean) {
        this.from = from
        this.isShowSelectAll = isShowSelectAll
    }
}
