/*
 * Builds a two-level expandable menu for editing one manager's privileges, backed by a shared
 * `ManagePermissionsModel`. `onMult` ties view type 0 to the level-0 header layout and view type 1
 * to the level-1 row layout, and `onNext` dispatches each bound row by that type. Header rows
 * either expand and collapse their children or, for menu ids 4 and 5, open a picker activity.
 * Before a picker opens, its shared `SelectBaseModel` is cleared and refilled from the permissions
 * model, so the picker starts with the current choices already checked. Level-1 rows show either a
 * value with a chevron or a toggle switch.
 */
package com.pelnono.work.ui.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import app.logging.Logger
import com.pelnono.base.view.IconFontTextView
import com.pelnono.thirdlib.kaluadapter.BaseCommonMultAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel1Item
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
import com.pelnono.work.ui.activity.ManagerPrivilegeScopeActivity
import com.pelnono.work.utils.BusinessUtil

/**
 * `context` must be an `Activity`, because header clicks cast it to start pickers for a result.
 * `selectBaseModel` and `selectDepModel` are shared with the staff and scope pickers.
 */
class ManagerPrivilegeAddAdapter(
        val context: Context,
        val dataList: List<MultModel>,
        val selectBaseModel: SelectBaseModel,
        private val selectDepModel: SelectBaseModel,
        val managePermissionsModel: ManagePermissionsModel,
        val enterpriseTable: EnterpriseTable
) : BaseCommonMultAdapter<MultModel>() {

    override fun onData(): List<MultModel> {
        return dataList
    }

    override fun onMult() {
        addMult(0, R.layout.item_mult_menu_lv0)
        addMult(1, R.layout.item_mult_menu_lv1)
    }

    /**
     * The cast relies on each model's view type matching its class: type 0 must be a
     * `MultMenuLevel0Item` and type 1 a `MultMenuLevel1Item`.
     */
    override fun onNext(holder: RecyclerHolder, model: MultModel, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                setMainView(holder, model as MultMenuLevel0Item, position)
            }
            1 -> {
                setSubView(holder, model as MultMenuLevel1Item, position)
            }
        }
    }

    private fun setSubView(holder: RecyclerHolder, item: MultMenuLevel1Item, position: Int) {
        holder.setText(R.id.sub_title, item.subTitle)
        holder.setText(R.id.sub_value, item.subValue)
        val rlJurisdiction = holder.getView(R.id.rl_jurisdiction) as RelativeLayout
        val swJurisdiction = holder.getView(R.id.sw_jurisdiction) as Switch
        val subValue = holder.getView(R.id.sub_value) as TextView
        val descTv = holder.getView(R.id.tv_mult_menu_desc) as TextView
        val iconfontRight = holder.getView(R.id.iconfont_right) as IconFontTextView
        if (TextUtils.isEmpty(item.subDesc).not()) {
            descTv.visibility = View.VISIBLE
            descTv.text = item.subDesc
        }else{
            descTv.visibility = View.GONE
        }
        // Type 1 shows the text value and a chevron. Type 2 shows the switch row instead.
        if (item.subLayoutType == 1) {
            subValue.visibility = View.VISIBLE
            rlJurisdiction.visibility = View.GONE
            iconfontRight.visibility = View.VISIBLE
            holder.itemView.setOnClickListener { subClickFn() }
        } else if (item.subLayoutType == 2) {
            subValue.visibility = View.GONE
            rlJurisdiction.visibility = View.VISIBLE
            swJurisdiction.isChecked = item.subBooleanValue
            iconfontRight.visibility = View.GONE
            // Clears any row click left on a recycled holder by an earlier type-1 binding, so only
            // the switch area reacts.
            holder.itemView.setOnClickListener(null)
            rlJurisdiction.setOnClickListener { switchClickFn(item, position) }
        }
    }

    private fun subClickFn() {
        Logger.logWtf("click")
    }

    private fun switchClickFn(lv1: MultMenuLevel1Item, position: Int) {
        // Only the model is flipped here. `notifyItemChanged` rebinds the row, and the rebind sets
        // `isChecked` from the new value.
        lv1.subBooleanValue = lv1.subBooleanValue.not()
        notifyItemChanged(position)
    }

    private fun setMainView(holder: RecyclerHolder, item: MultMenuLevel0Item, position: Int) {
        val menuId = item.id
        val img = holder.getView(R.id.img_chat_set_avater) as ImageView
        val iconfont = holder.getView(R.id.iv_type_icon) as ImageView
        val titleTv = holder.getView(R.id.tv_item_title) as TextView
        val valueTv = holder.getView(R.id.tv_value) as TextView
        iconfont.visibility = View.GONE
        img.visibility = View.GONE
        valueTv.text = item.value
        titleTv.visibility = View.VISIBLE
        titleTv.setText(getItemTitle(menuId, titleTv))
        // Ids 4 and 5 open another screen, so they show a forward arrow. Other ids show up or down
        // to match their expanded state.
        if (menuId == 4 || menuId == 5) {
            holder.setText(R.id.iv, R.string.iconfont_itemRight)
        } else {
            holder.setText(R.id.iv, if (item.isExpanded) R.string.iconfont_up else R.string.iconfont_down)
        }
        holder.setText(R.id.title, item.title.toString())
        holder.itemView.setOnClickListener {
            when (menuId) {
                4 -> {
                    // The shared model is cleared and its `data` replaced before launch, so the
                    // staff picker opens with exactly the members in `userIds` preselected.
                    // Request code 101 lets the host activity tell this result apart from the
                    // scope picker's 102.
                    BusinessUtil.getInstance().clearSelectedFn(selectBaseModel)
                    selectBaseModel.data = getSelectedStaffData()
                    EnterpriseSelectStaffActivity.startActivity(context as Activity, 101)
                }
                5 -> {
                    BusinessUtil.getInstance().clearSelectedFn(selectDepModel)
                    selectDepModel.data = getSelectedDepData()
                    ManagerPrivilegeScopeActivity.startActivity(context as Activity, 102)
                }
                else -> {
                    if (item.isExpanded) {
                        collapse(position, false)
                        // The arrow is updated on this holder directly, because collapse and
                        // expand are called with `false` as their second argument.
                        holder.setText(R.id.iv, R.string.iconfont_down)
                    } else {
                        expand(position, false)
                        holder.setText(R.id.iv, R.string.iconfont_up)
                    }
                }
            }
        }
    }

    /**
     * 可见范围所选中的部门
     */
    private fun getSelectedDepData(): MutableList<EnterpriseSelectBaseModel> {
        // Turns each id in `specifiedDepartment` into a selected department entry (`itemType` 1)
        // with its path. For example, ids [7, 9] give two checked entries whose paths come from
        // `getDepPath`. An empty list gives an empty mutable list.
        val specifiedDepartment = managePermissionsModel.specifiedDepartment
        if (specifiedDepartment.isEmpty().not()) {
            val selectData = mutableListOf<EnterpriseSelectBaseModel>()
            for (departId in specifiedDepartment) {
                val enterpriseSelectBaseModel = EnterpriseSelectBaseModel()
                enterpriseSelectBaseModel.departId = departId
                enterpriseSelectBaseModel.itemType = 1
                enterpriseSelectBaseModel.path = getDepPath(departId)
                enterpriseSelectBaseModel.isSelected = true
                selectData.add(enterpriseSelectBaseModel)
            }
            return selectData
        } else {
            return mutableListOf()
        }
    }

    /**
     * 管理员所选中的成员
     */
    private fun getSelectedStaffData(): MutableList<EnterpriseSelectBaseModel> {
        // Each user id fills both `id` and `userId`, has an empty `path`, and gets `itemType` 5,
        // so the picker treats it as a selected member.
        val userIds = managePermissionsModel.userIds
        if (userIds.isEmpty().not()) {
            val selectData = mutableListOf<EnterpriseSelectBaseModel>()
            for (userId in userIds) {
                val enterpriseSelectBaseModel = EnterpriseSelectBaseModel()
                enterpriseSelectBaseModel.id = userId
                enterpriseSelectBaseModel.userId = userId
                Logger.logWtf("""                enterpriseSelectBaseModel.nickName = UserAndGroupUtils.instance.getNickName(userId)
                enterpriseSelectBaseModel.avatar = UserAndGroupUtils.instance.getUserAvatar(userId)""")
                enterpriseSelectBaseModel.isSelected = true
                enterpriseSelectBaseModel.path = ""
                enterpriseSelectBaseModel.itemType = 5
                selectData.add(enterpriseSelectBaseModel)
            }
            return selectData
        } else {
            return mutableListOf()
        }

    }

    /**
     * Returns a string resource for the header title. Ids 2, 3 and 6 also hide the title view as a
     * side effect, so their resource is never shown.
     */
    private fun getItemTitle(id: Int, tvItemTitle: TextView): Int {
        return when (id) {
            1 -> {
                R.string.permission_manage
            }
            4 -> {
                R.string.child_manage
            }
            5 -> {
                R.string.scope_of_control
            }
            2, 3, 6 -> {
                tvItemTitle.visibility = View.GONE
                R.string.permission_manage
            }
            else -> {
                0
            }
        }
    }

    /**
     * Does a linear scan of the enterprise's departments and returns the path of the first one
     * whose id matches. If no department matches, it returns an empty string.
     */
    private fun getDepPath(depId: Long): String {
        val departmentsBean = enterpriseTable.departments
        for (department in departmentsBean) {
            if (department.id == depId) {
                return department.path
            }
        }
        return ""
    }
}
