/*
 * Draws department rows of item type 1 or 2 in the enterprise selection list. Each row shows the
 * name with the search term highlighted, an avatar, and a "selected of total" staff count. The
 * fallback avatar comes from an icon entry stored in MMKV. Both counts come from BusinessUtil's
 * staff-id sets, minus any ids in hiddenUserIds that those sets contain. Tapping the action area
 * of a row that is neither selected nor disabled opens the hybrid staff-and-department picker or
 * the staff picker, depending on isHybrid. The page values it passes on (from, isShowSelectAll,
 * hiddenUserIds) come from setPageInfo.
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
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.loadDefaultDrawable
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.entity.IconEntity
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.work.R
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
import com.pelnono.work.utils.BusinessUtil

/**
 * 模块:企业通选择基础部门
 */
class EnterpriseSelectBaseDepItemView(
    selectBaseModel: SelectBaseModel,
    private var isHybrid: Boolean,//是否是选择选择员工以及部门的Activity
    private var isShowSelf: Boolean,
    private var getUserInfo: GetUserInfo,
    var searchContent: String?,
) :
    ItemViewDelegate<EnterpriseSelectBaseModel> {
    /**
     * Its data is passed to BusinessUtil so the selected count can be worked out for each
     * department.
     */
    private var selectBaseModel: SelectBaseModel = selectBaseModel
    /**
     * Defaults to true, while from defaults to 0 and hiddenUserIds to an empty list, until
     * setPageInfo replaces them.
     */
    private var isShowSelectAll: Boolean = true
    private var from: Int = 0
    protected var hiddenUserIds: List<Long> = ArrayList()

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_select_base_dep
    }

    override fun isForViewType(item: EnterpriseSelectBaseModel, position: Int): Boolean {
        return item.itemType == 1
                || item.itemType == 2
    }

    /**
     * Takes the department's staff-id set, subtracts one for each hidden id found in that set, and
     * clamps the result at zero. Example: staff {1, 2, 3} with hidden [2, 9] gives 2.
     */
    private fun getDepAllNum(baseDepartment: EnterpriseSelectBaseModel): Int {
        val depAllStaffSize = BusinessUtil.getInstance()
            .getDepAllStaffSize(baseDepartment, isShowSelf, getUserInfo.id)
        var allSize = depAllStaffSize.size
        hiddenUserIds.forEach {
            if (hasHiddenId(depAllStaffSize, it)) {
                allSize--
            }
        }
        if (allSize < 0) allSize = 0
        return allSize
    }

    /**
     * Works like getDepAllNum, but on the set of the department's staff that also appear in
     * selectBaseModel.data. With selected {2, 3} and hidden [2], the result is 1.
     */
    private fun getSelectNum(baseDepartment: EnterpriseSelectBaseModel): Int {
        val depSelectedStaffSize = BusinessUtil.getInstance()
            .getDepSelectedStaffSize(
                baseDepartment,
                selectBaseModel.data,
                isShowSelf,
                getUserInfo.id
            )
        var selectSize = depSelectedStaffSize.size
        hiddenUserIds.forEach {
            if (hasHiddenId(depSelectedStaffSize, it)) {
                selectSize--
            }
        }
        if (selectSize < 0) selectSize = 0
        return selectSize
    }

    /**
     * Returns true when the set contains id it. It does this by walking the set rather than doing
     * a hash lookup.
     */
    private fun hasHiddenId(depAllStaffSize: HashSet<Long>, it: Long): Boolean {
        depAllStaffSize.forEach { id ->
            if (it == id) {
                return true
            }
        }
        return false
    }

    private fun setSelectNumView(
        holder: ViewHolder,
        t: EnterpriseSelectBaseModel
    ) {
        val tvSelectNumInfo = holder.getView<TextView>(R.id.tv_num)
        // Made visible on every bind, since every row of these types shows a count.
        tvSelectNumInfo.isVisible = true
        val depAllNum = getDepAllNum(t)
        val selectNum = getSelectNum(t)
        // The indicator string receives the selected count first and the total second.
        tvSelectNumInfo.text =
            holder.context.getString(R.string.indicator, selectNum, depAllNum)
    }

    override fun convert(
        holder: ViewHolder,
        t: EnterpriseSelectBaseModel,
        position: Int
    ) {

        val llSelectItem = holder.getView<LinearLayout>(R.id.ll_select_item)

        // Unlike the other delegates, this one uses the row's isSelected flag directly, without
        // checking it against selectBaseModel.data.
        val backColor = if (t.isSelected) {
            holder.context.getAttrColor(3)
        } else {
            ContextCompat.getColor(holder.context, R.color.transparent)
        }
        llSelectItem.setBackgroundColor(backColor)

        val tvDepNameOrStaffNickName = holder.getView<TextView>(R.id.tv_name)
        val avatar = holder.getView<ImageView>(R.id.img_avatar)

        tvDepNameOrStaffNickName.text = KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
            t.nickName,
            searchContent
        )


        // Typed Any because it holds either a drawable resource id or the stored icon's path. It
        // keeps the resource id when no icon is stored or the stored path is null.
        var iconPath: Any = R.drawable.icon_default_department
        // The key is the storage key prefix plus a string resource, and it is decoded from MMKV on
        // every bind.
        val iconModel = App.getInstance().mmkv.decodeParcelable(
            StoragePaths.keyPrefix() + holder.context.getString(R.string.icon_key_departmentavatar),
            IconEntity::class.java
        )
        if (iconModel != null) {
            iconPath = iconModel.path ?: R.drawable.icon_default_department
        }
        // t.avatar is the primary image, and iconPath is the fallback.
        avatar.loadDefaultDrawable(t.avatar, iconPath)

        setSelectNumView(holder, t)

        val rl = holder.getView<RelativeLayout>(R.id.rl_dep_action)
        rl.setOnClickListener {
            Logger.log("if (!CommonUI.isOverTime(rlDepAction)) {\n                return@setOnClickListener\n            }")
            val baseInnerLevelDep = t
            // Selected or disabled rows do not navigate.
            if (!t.isSelected && !t.isDisabled) {
                // Only the staff picker receives hiddenUserIds; the hybrid picker gets the other
                // page values but not that list.
                if (isHybrid) {
                    EnterpriseSelectHybridActivity.startActivity(
                        holder.context as Activity,
                        baseInnerLevelDep.departId,
                        baseInnerLevelDep.nickName,
                        isShowSelectAll,
                        isShowSelf,
                        from
                    )
                } else {
                    EnterpriseSelectStaffActivity.startActivity(
                        holder.context as Activity,
                        baseInnerLevelDep.departId,
                        baseInnerLevelDep.nickName,
                        isShowSelectAll,
                        isShowSelf,
                        from,
                        hiddenUserIds
                    )
                }
            }
        }

    }

    /**
     * Counts and navigation use these values on the next bind or tap; rows already drawn keep
     * their old counts until they are bound again.
     */
    fun setPageInfo(from: Int, isShowSelectAll: Boolean, hiddenUserIds: List<Long>) {
        this.from = from
        this.isShowSelectAll = isShowSelectAll
        this.hiddenUserIds = hiddenUserIds
    }
}
