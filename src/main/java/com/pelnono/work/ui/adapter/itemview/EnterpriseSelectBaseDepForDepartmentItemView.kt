/*
 * Draws rows of item type 0, 8 or 9 in the enterprise selection list, using the
 * item_select_base_dep layout. A type 0 row shows the enterprise name from BusinessUtil's
 * enterprise table, and other rows show the row's nickName and avatar. The search term is
 * highlighted in each name. The row is highlighted when getIsSelected passes, and that check
 * depends on the isShowSelectAll flag supplied through setPageInfo. The arrow area shows only when
 * hasSubDep finds a child department, and tapping it opens EnterpriseSelectDepartmentActivity with
 * the current from and isShowSelectAll values.
 */
package com.pelnono.work.ui.adapter.itemview

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.logging.Logger
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.load
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.work.R
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectDepartmentActivity
import com.pelnono.work.utils.BusinessUtil

/**
 * 模块:企业通选择基础部门
 */
class EnterpriseSelectBaseDepForDepartmentItemView(
    selectBaseModel: SelectBaseModel,
    var searchContent: String?,
) :
    ItemViewDelegate<EnterpriseSelectBaseModel> {
    /**
     * The currently picked items; read only by getIsSelected, and only when isShowSelectAll is
     * false.
     */
    private var selectBaseModel = selectBaseModel
    /**
     * Stays false and from stays 0 until setPageInfo is called.
     */
    private var isShowSelectAll: Boolean = false
    private var from: Int = 0

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_select_base_dep
    }

    override fun isForViewType(item: EnterpriseSelectBaseModel, position: Int): Boolean {
        return item.itemType == 0
                || item.itemType == 8
                || item.itemType == 9
    }

    /**
     * With isShowSelectAll on, the row's own isSelected flag decides. Otherwise the flag counts
     * only if selectBaseModel.data holds an entry with the same departId. Example: a row with
     * departId 5 and isSelected true, against data holding only departId 3, returns false.
     */
    private fun getIsSelected(enterpriseSelectBaseModel: EnterpriseSelectBaseModel): Boolean {
        if (isShowSelectAll) {
            return enterpriseSelectBaseModel.isSelected
        } else {
            for (item in selectBaseModel.data) {
                if (item.departId == enterpriseSelectBaseModel.departId) {
                    return enterpriseSelectBaseModel.isSelected
                }
            }

            return false
        }
    }


    /**
     * Returns true when any department in the enterprise table has this row's departId as its
     * parentId. A departId of 0, or a missing table or department list, gives false. The scan is
     * linear and runs on every bind.
     */
    private fun hasSubDep(enterpriseSelectBaseModel: EnterpriseSelectBaseModel): Boolean {
        if (enterpriseSelectBaseModel.departId == 0L)
            return false

        val departmentList = BusinessUtil.getInstance().enterpriseTable?.departments
        departmentList?.let {
            for (item in it) {
                if (item.parentId == enterpriseSelectBaseModel.departId) {
                    return true
                }
            }
        }

        return false
    }

    override fun convert(
        holder: ViewHolder,
        t: EnterpriseSelectBaseModel,
        position: Int
    ) {

        val llSelectItem = holder.getView<LinearLayout>(R.id.ll_select_item)
        val backColor = if (getIsSelected(t)) {
            holder.context.getAttrColor(3)
        } else {
            ContextCompat.getColor(holder.context, R.color.transparent)
        }
        llSelectItem.setBackgroundColor(backColor)

        val tvDepNameOrStaffNickName = holder.getView<TextView>(R.id.tv_name)
        val avatar = holder.getView<ImageView>(R.id.img_avatar)
        // Type 0 rows show the enterprise name rather than nickName, and fall back to an empty
        // string when the table or enterprise is missing.
        if (t.itemType == 0) {
            tvDepNameOrStaffNickName.text = KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_bg_4e7fff
                ),
                BusinessUtil.getInstance().enterpriseTable?.enterprise?.name ?: "",
                searchContent
            )
            avatar.setImageResource(R.drawable.image_default_out)
        } else {
            tvDepNameOrStaffNickName.text = KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_bg_4e7fff
                ),
                t.nickName,
                searchContent
            )
            // When t.avatar gives no image, the department icon is used.
            avatar.load(
                t.avatar,
                R.drawable.icon_default_department
            )
        }

        val rlDepAction = holder.getView<RelativeLayout>(R.id.rl_dep_action)
        // Visibility is set on every bind so that a recycled holder does not keep the previous
        // row's state.
        rlDepAction.isVisible = hasSubDep(t)


        // Navigation is skipped for rows that getIsSelected reports as selected and for disabled
        // rows. isShowSelectAll and from are read when the tap happens, and the holder's context
        // must be an Activity for the cast to succeed.
        rlDepAction.setOnClickListener {
            Logger.log("if (!CommonUI.isOverTime(rlDepAction)) {\n                return@setOnClickListener\n            }")
            val enterpriseBaseModel = t
            if (!getIsSelected(t) && !t.isDisabled) {
                EnterpriseSelectDepartmentActivity.startActivity(
                    holder.context as Activity,
                    enterpriseBaseModel.departId,
                    enterpriseBaseModel.nickName,
                    isShowSelectAll,
                    from
                )
            }
        }
    }

    /**
     * Rows bound after this call, and taps made after it, use the new values; rows already drawn
     * keep their background until they are bound again.
     */
    fun setPageInfo(from: Int, isShowSelectAll: Boolean) {
        this.from = from
        this.isShowSelectAll = isShowSelectAll
    }
}
