/*
 * Binds a two-level expandable list of member permission settings and keeps
 * permissionModel.permissions in step with its switches. Level-0 rows show a title, a value and
 * either an arrow or a switch; level-1 rows show a title and either an arrow or a switch. Flipping
 * a switch updates the row's flag, adds or removes the matching id and redraws the whole list.
 * Tapping a level-0 row with id 1 or 2 fills the shared selectBaseModel with the chosen user ids
 * and opens a selection screen for a result; any other level-0 row expands or collapses.
 */
package com.pelnono.work.external.adapter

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
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
import com.pelnono.work.ui.activity.ManagerPrivilegeScopeActivity

/**
 * 添加成员，设置
 *
 */
class ExternalAddMemberAdapter(
    val context: Context,
    dataList: List<MultModel>,
    private val permissionModel: ManagePermissionsModel,
    private val selectBaseModel: SelectBaseModel
) : BaseCommonMultAdapter<MultModel?>() {
    private val dataList: List<MultModel?>

    init {
        this.dataList = dataList
    }

    /*** 适配器 0.lv0 1.lv1*/
    override fun onMult() {
        // View type 0 binds level-0 rows and type 1 binds level-1 rows; onNext casts the model by
        // this type, so an item of the wrong class throws ClassCastException.
        addMult(0, R.layout.item_mult_menu_lv0)
        addMult(1, R.layout.item_mult_menu_lv1)
    }



    override fun onData(): List<MultModel?> {
        return dataList
    }

    override fun onNext(holder: RecyclerHolder, model: MultModel?, position: Int) {
        when (holder.getItemViewType()) {
            0 -> setMainView(holder, model as MultMenuLevel0Item, position)
            1 -> bindSubView(holder, model as MultMenuLevel1Item)
            else -> {}
        }
    }

    /**
     * 切换权限开关
     */
    private fun toggleMenuLevel0(lv1: MultMenuLevel0Item) {
        // Flips the row's flag, then adds or removes its descType so the permission list matches;
        // the !! throws if descType is null when switching on.
        lv1.valueBoolean = !lv1.valueBoolean
        if (lv1.valueBoolean) {
            permissionModel.permissions.add(lv1.descType!!)
        } else {
            permissionModel.permissions.remove(lv1.descType)
        }
        notifyDataSetChanged()
    }

    private fun toggleSubItem(lv1: MultMenuLevel1Item) {
        lv1.setSubBooleanValue(!lv1.subBooleanValue)
        if (lv1.subBooleanValue) {
            permissionModel.permissions.add(lv1.subId)
        } else {
            permissionModel.permissions.remove(lv1.subId)
        }
        notifyDataSetChanged()
    }

    /**
     * isCheck is the parent switch's state when tapped, and each child is set to its opposite: if
     * the switch shows on, every child is switched off and its subId removed; if it shows off,
     * each child is switched on and its subId added only when not already present.
     */
    private fun setSubItemsChecked(lv1: MultMenuLevel0Item, isCheck: Boolean) {
        for (item in lv1.getSubItems()) {
            item.setSubBooleanValue(!isCheck)
            if (item.subBooleanValue) {
                if (!permissionModel.permissions.contains(item.subId)) {
                    permissionModel.permissions.add(item.subId)
                }
            } else {
                permissionModel.permissions.remove(item.subId)
            }
        }
        notifyDataSetChanged()
    }

    private fun getDisplayValue(item: MultMenuLevel0Item): String {
        return if (item.id == 1) {
            // Row id 1 shows the unset placeholder text for a null or empty value; other rows show
            // the value, or nothing when it is null.
            if (TextUtils.isEmpty(item.value)) context.getString(R.string.unset_value) else item.value!!
        } else {
            item.value ?: ""
        }
    }

    /**
     * Turns each stored user id into a preselected entry: userIds [7, 9] give two entries with id
     * and userId 7 and 9, itemType 5 and an empty path. An empty id list gives an empty list.
     */
    private fun buildSelectedUsers(): java.util.ArrayList<EnterpriseSelectBaseModel> {
        val userIds: List<Long> = permissionModel.userIds
        if (!userIds.isEmpty()) {
            val selectedList = java.util.ArrayList<EnterpriseSelectBaseModel>()
            for (userId in userIds) {
                val model = EnterpriseSelectBaseModel()
                model.id = userId
                model.userId = userId
                model.isSelected = true
                model.path = ""
                model.itemType = 5
                selectedList.add(model)
            }
            return selectedList
        }
        return java.util.ArrayList()
    }

    private fun bindSubView(holder: RecyclerHolder, itemSub: MultMenuLevel1Item) {
        holder.setText(R.id.sub_title, itemSub.subTitle)
        val view: Switch? = holder.getView<View>(R.id.sw_jurisdiction) as Switch
        // subLayoutType 2 marks a switch row: the arrow is hidden, the switch area is shown, and
        // only such rows react to taps.
        val hint = itemSub.subLayoutType == 2
        holder.getView<View>(R.id.iconfont_right).visibleOrGone(!hint)
        holder.getView<View>(R.id.rl_jurisdiction).visibleOrGone(hint)
        view!!.isChecked = itemSub.subBooleanValue
        holder.setOnClickListener(R.id.rl_jurisdiction) { view ->
            if (hint) {
                toggleSubItem(itemSub)
            }
        }
    }

    private fun setMainView(
        holder: RecyclerHolder,
        item: MultMenuLevel0Item,
        position: Int
    ) {
        val swSwitch = holder.getView<View>(R.id.sw_switch) as Switch
        val hint = item.layoutType == 2
        holder.getView<View>(R.id.iv).visibleOrGone(!hint)
        holder.getView<View>(R.id.rl_switch).visibleOrGone(hint)

        holder.setOnClickListener(R.id.rl_switch) { view ->
            setSubItemsChecked(
                item,
                swSwitch.isChecked
            )
        }
        holder.setVisible(
            R.id.tv_item_title,
            if (item.id == 3) View.VISIBLE else View.GONE
        )
        holder.setText(
            R.id.tv_item_title,
            if (item.id == 3) context.getString(R.string.permission_manage) else ""
        )
        holder.setText(R.id.tv_value, getDisplayValue(item))

        // Recycled holders keep old switch states, so the state is set from the model on every
        // bind.
        swSwitch.isChecked = item.valueBoolean

        holder.setText(R.id.title, item.title)

        // Only switch rows change state; the list is then redrawn from valueBoolean.
        holder.setOnClickListener(R.id.sw_switch) { view ->
            if (hint) {
                toggleMenuLevel0(item)
            }
        }

        holder.itemView.setOnClickListener { view ->
            when (item.id) {
                1 -> {
                    // Clears the shared selection model and preloads the current user ids before
                    // opening the staff selection screen with request code 101; the cast throws if
                    // the context is not an Activity.
                    selectBaseModel.cleanData()
                    selectBaseModel.data = buildSelectedUsers()
                    EnterpriseSelectStaffActivity.startActivity(context as Activity, 101)
                }

                2 -> {
                    selectBaseModel.cleanData()
                    selectBaseModel.data = buildSelectedUsers()
                    // Same preload as id 1, but opens the privilege scope screen with request code
                    // 201.
                    ManagerPrivilegeScopeActivity.startActivity(context as Activity, 201)
                }

                else -> {
                    if (item.isExpanded) collapse(position, false) else expand(
                        position,
                        false
                    )
                }
            }
        }
    }
}
