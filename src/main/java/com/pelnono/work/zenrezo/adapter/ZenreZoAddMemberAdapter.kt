/*
 * Binds a two-level menu used to set a member's permissions. Level 0 rows expand their children,
 * open a picker screen or carry a master switch, and level 1 rows carry single permission
 * switches. Each switch change edits zenreZoPermissionModel.permissions in place and then calls
 * notifyDataSetChanged, so the next bind recomputes every switch from the sub-item flags. Picker
 * rows first reset the shared selectBaseModel and refill it from the chosen objects, so the opened
 * screen starts with them preselected.
 */
package com.pelnono.work.zenrezo.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Switch
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.thirdlib.kaluadapter.BaseCommonMultAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel1Item
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.model.entity.ZenreZoPermissionModel
import com.pelnono.work.zenrezo.ui.ZenreZoManageScopeActivity
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity

/**
 * Two-level list: level 0 rows can expand or open pickers, and level 1 rows are permission
 * switches. Every switch change is written straight into zenreZoPermissionModel.permissions.
 */
class ZenreZoAddMemberAdapter(
    val context: Context,
    private val dataList: List<MultModel>,
    private val zenreZoPermissionModel: ZenreZoPermissionModel,
    private val selectBaseModel: SelectBaseModel,
    private val enterpriseTable: EnterpriseTable
) : BaseCommonMultAdapter<MultModel>() {

    /**
     * onNext casts by these same view type numbers, so a row's view type must match its model
     * class or the cast fails.
     */
    override fun onMult() {
        addMult(0, R.layout.item_mult_menu_lv0)
        addMult(1, R.layout.item_mult_menu_lv1)
    }

    override fun onData(): List<MultModel> = dataList

    override fun onNext(holder: RecyclerHolder, model: MultModel, position: Int) {
        when (holder.itemViewType) {
            0 -> setMainView(holder, model as MultMenuLevel0Item, position)
            1 -> bindSubItem(holder, model as MultMenuLevel1Item)
        }
    }

    private fun setMainView(holder: RecyclerHolder, item: MultMenuLevel0Item, position: Int) {
        val switch = holder.getView<Switch>(R.id.sw_switch)
        // A layoutType of 2 swaps the trailing icon for the master switch; any other value shows
        // the icon.
        val hasSwitch = item.layoutType == 2
        holder.getView<View>(R.id.iv).visibleOrGone(!hasSwitch)
        holder.getView<View>(R.id.rl_switch).visibleOrGone(hasSwitch)

        holder.setOnClickListener(R.id.rl_switch) {
            onSwitchClicked(item, switch, it)
        }
        if (hasSwitch) {
            // The master switch is derived, not stored: it is on only when every sub item is on.
            // So 3 of 3 gives on, 2 of 3 gives off, and a row with no sub items counts as on
            // because 0 equals 0.
            switch.isChecked = isAllSubSelected(item)
        }

        // Only the row with id 3 shows the section title; every other row hides the title and
        // clears its text.
        holder.setVisible(R.id.tv_item_title, if (item.id == 3) View.VISIBLE else View.GONE)
        holder.setText(R.id.tv_item_title, if (item.id == 3) "权限管理" else "")
        holder.setText(R.id.tv_value, getDisplayValue(item))
        holder.setText(R.id.title, item.title)
        holder.itemView.setOnClickListener { onMainItemClicked(item, position, it) }
    }

    private fun onSwitchClicked(item: MultMenuLevel0Item, s: Switch, it: View) {
        setAllSubItems(item, s.isChecked)
    }

    /**
     * Ids 1 and 2 open picker screens, with id 1 started under request code 1000; any other id
     * expands or collapses its sub items. The cast throws if the adapter was built with a
     * non-Activity context.
     */
    private fun onMainItemClicked(item: MultMenuLevel0Item, position: Int, it: View) {
        when (item.id) {
            1 -> {
                selectBaseModel.cleanData()
                selectBaseModel.data = buildSelectedList()
                EnterpriseSelectHybridActivity.startActivity(context as Activity, 1000)
            }

            2 -> {
                selectBaseModel.cleanData()
                selectBaseModel.data = buildSelectedList()
                ZenreZoManageScopeActivity.startActivity(context as Activity)
            }

            else -> {
                if (item.isExpanded) collapse(position, false) else expand(position, false)
            }
        }
    }

    private fun getDepPath(depId: Long): String {
        return enterpriseTable.departments.firstOrNull { it.id == depId }?.path.orEmpty()
    }

    /**
     * An empty object list gives a new empty list. Users get itemType 5 and an empty path. Any
     * other type is treated as a department with itemType 1 and its path from enterpriseTable, or
     * an empty path if the id is not found there.
     */
    private fun buildSelectedList(): ArrayList<EnterpriseSelectBaseModel> {
        if (zenreZoPermissionModel.objectList.isNotEmpty()) {
            val list = arrayListOf<EnterpriseSelectBaseModel>()
            for (person in zenreZoPermissionModel.objectList) {
                val model = EnterpriseSelectBaseModel()
                model.id = person.id

                model.isSelected = true
                // type 1 is a user, anything else a department
                if (person.type == 1) {
                    model.id = person.id
                    model.userId = person.id
                    model.itemType = 5
                    model.path = ""
                } else {
                    model.departId = person.id
                    model.itemType = 1
                    model.path = getDepPath(person.id)
                }
                list.add(model)
            }

            return list
        }

        return arrayListOf()
    }

    /**
     * The tap lands on the container, not on the switch, so s.isChecked still holds the shown
     * state and each sub item takes the opposite. Example: with 2 of 3 on, the switch shows off,
     * so all three turn on and each id is added once. With 3 of 3 on, all three turn off and are
     * removed.
     */
    private fun setAllSubItems(lv1: MultMenuLevel0Item, isCheck: Boolean) {
        for (itemSub in lv1.subItems) {
            itemSub.subBooleanValue = !isCheck
            if (itemSub.subBooleanValue) {
                if (!zenreZoPermissionModel.permissions.contains(itemSub.subId)) {
                    zenreZoPermissionModel.permissions.add((itemSub.subId))
                }
            }else{
                zenreZoPermissionModel.permissions.remove((itemSub.subId))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only id 1 shows the not-chosen text for an empty or null value; other ids show the value
     * itself, with null shown as empty text.
     */
    private fun getDisplayValue(item: MultMenuLevel0Item): String = when (item.id) {
        1 -> if (TextUtils.isEmpty(item.value)) context.getString(R.string.not_choose) else item.value ?: ""
        else -> item.value ?: ""
    }

    private fun bindSubItem(holder: RecyclerHolder, itemSub: MultMenuLevel1Item) {
        holder.setText(R.id.sub_title, itemSub.subTitle)
        val switch = holder.getView<Switch>(R.id.sw_jurisdiction)
        val hasSwitch = itemSub.subLayoutType == 2
        holder.getView<View>(R.id.iconfont_right).visibleOrGone(!hasSwitch)
        holder.getView<View>(R.id.rl_jurisdiction).visibleOrGone(hasSwitch)
        switch.isChecked = itemSub.subBooleanValue
        holder.setOnClickListener(R.id.rl_jurisdiction) {
            onSubItemClicked(hasSwitch, itemSub, it)
        }
    }

    private fun onSubItemClicked(hasSwitch: Boolean, itemSub: MultMenuLevel1Item, it: View) {
        if (hasSwitch) {
            toggleSubItem(itemSub)
        }
    }

    private fun isAllSubSelected(item: MultMenuLevel0Item): Boolean {
        val selectedCount = item.subItems.count { it.subBooleanValue }
        return selectedCount == item.subItems.size
    }

    /**
     * The full refresh also rebinds the parent row, so its master switch follows the new
     * all-selected state.
     */
    private fun toggleSubItem(lv1: MultMenuLevel1Item) {
        lv1.subBooleanValue = !lv1.subBooleanValue
        if (lv1.subBooleanValue) {
            zenreZoPermissionModel.permissions.add(lv1.subId)
        }else{
            zenreZoPermissionModel.permissions.remove(lv1.subId)
        }
        notifyDataSetChanged()
    }
}
