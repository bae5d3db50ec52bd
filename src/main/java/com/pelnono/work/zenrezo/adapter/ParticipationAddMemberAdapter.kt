/*
 * Shows the menu rows for one participation permission entry and writes the user's choices back
 * into the shared models passed in. Only level-0 rows are bound. Their switch edits
 * prModel.permissions, and tapping row 1 or row 3 opens a selection screen. For row 1,
 * selectBaseModel is reset and preloaded with prModel.grantees before the picker starts. The
 * context must be an Activity, because both launches cast it.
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
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.ui.SelectPrSaveLocationActivity
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity

class ParticipationAddMemberAdapter(val context: Context, private val dataList : List<MultModel>, private val prModel: ParticipationPermissionModel, private val selectBaseModel: SelectBaseModel, private val enterpriseTable: EnterpriseTable) : BaseCommonMultAdapter<MultModel>() {
    override fun onData(): List<MultModel> {
        return dataList
    }

    /**
     * View type 0 uses the level-0 layout and type 1 the level-1 layout, but onNext binds only
     * type 0, so this adapter puts no data into level-1 rows.
     */
    override fun onMult() {
        addMult(0, R.layout.item_mult_menu_lv0)
        addMult(1, R.layout.item_mult_menu_lv1)
    }

    override fun onNext(holder: RecyclerHolder, model: MultModel, position: Int) {
        if (holder.itemViewType == 0) {
            setMainView(holder, model as MultMenuLevel0Item, position)
        }
    }
    private fun setMainView(holder: RecyclerHolder, lv1: MultMenuLevel0Item, position: Int) {
        val sw = holder.getView<Switch>(R.id.sw_switch)
        // A layoutType of 2 shows the switch container and hides the iv view; any other value does
        // the reverse.
        val isShowSwitch = lv1.layoutType == 2

        visibleOrGone(!isShowSwitch, holder.getView(R.id.iv))
        visibleOrGone(isShowSwitch, holder.getView(R.id.rl_switch))
        // isHide becomes the inverse of the switch's current state, and the rebind from
        // notifyItemChanged sets the switch to isHide, so each handled tap flips both.
        holder.setOnClickListener(R.id.rl_switch, View.OnClickListener {
            // An item switched off is marked hidden and its permission is recorded
            lv1.isHide = !sw.isChecked
            if (lv1.isHide) {
                // The contains check keeps each id in permissions at most once.
                if (!prModel.permissions.contains(lv1.id)) {
                    prModel.permissions.add(lv1.id)
                }
            } else {
                prModel.permissions.remove(lv1.id)
            }
            notifyItemChanged(position)
        })

        if (isShowSwitch) {
            sw.isChecked = lv1.isHide
        }

        // Only row id 101 shows the section title; every other row hides it and blanks its text.
        holder.setVisible(R.id.tv_item_title, if (lv1.id == 101) View.VISIBLE else View.GONE)
        holder.setText(R.id.tv_item_title, if (lv1.id == 101) "权限管理" else "")
        // For row 1, a null or empty value shows the not_choose text; other rows show the value,
        // or an empty string when it is null.
        holder.setText(R.id.tv_value, when (lv1.id) {
            1 -> {
                if (TextUtils.isEmpty(lv1.value)) {
                    context.getString(R.string.not_choose)
                } else {
                    lv1.value ?: ""
                }
            }
            else -> {
                lv1.value ?: ""
            }
        })
        holder.setText(R.id.title, lv1.title)

        holder.itemView.setOnClickListener {
            when (lv1.id) {
                1 -> {//添加用户
                    // Clearing first means the picker starts from exactly the current grantees,
                    // with no leftover selection.
                    selectBaseModel.cleanData()
                    selectBaseModel.data = buildGranteeModels()
                    EnterpriseSelectHybridActivity.startActivity(context as Activity, 1000)
                }
                3 -> {
                    // Opens the save location picker for prModel.parentId; tapping a row with any
                    // other id does nothing.
                    SelectPrSaveLocationActivity.startActivity(context as Activity, prModel.parentId)
                }
            }
        }
    }

    /**
     * Each grantee becomes a pre-selected entry. Type 1 is a user (userId = id, itemType 5, empty
     * path), and any other type is a department (departId = id, itemType 1, path from
     * enterpriseTable). No grantees gives an empty list.
     */
    private fun buildGranteeModels(): ArrayList<EnterpriseSelectBaseModel> {
        if (prModel.grantees.isNotEmpty()) {
            val selectModels = arrayListOf<EnterpriseSelectBaseModel>()
            prModel.grantees.forEach() {
                val subM = EnterpriseSelectBaseModel()
                subM.id = it.id
                subM.isSelected = true
                if (it.type == 1) {
                    subM.id = it.id
                    subM.userId = subM.id
                    subM.itemType = 5
                    subM.path = ""
                } else {
                    subM.departId = it.id
                    subM.itemType = 1
                    subM.path = getDepPath(it.id)
                }

                selectModels.add(subM)
            }
            return selectModels
        }
        return arrayListOf()
    }

    /**
     * Scans the departments in order and returns the first matching path, or an empty string when
     * the id is not found.
     */
    private fun getDepPath(depId: Long): String {
        enterpriseTable.departments.forEach() {
            if (it.id == depId) {
                return it.path
            }
        }
        return ""
    }
}
