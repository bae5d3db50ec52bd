/*
 * Handles the option chosen for an education row. Index 0 remembers the row position and opens the
 * editor for that education. Index 1 removes the matching entries from the loaded personnel info,
 * rebuilds the rows and re-sorts them.
 */
package com.pelnono.work.ui.activity

import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.model.entity.EducationInfoDto
import com.pelnono.imbase.ui.activity.EditEducationInfoActivity
import com.pelnono.work.model.entity.ItemModel
import com.pelnono.work.model.entity.PersonnelInfoDto

internal class EducationItemAction(
    private val activity: BusinessStaffManageNewActivity,
    private val position: Int,
    private val item: ItemModel
) : (Int) -> Unit {

    private companion object {
        private fun isSameEducation(
            activity: BusinessStaffManageNewActivity,
            position: Int,
            item: EducationInfoDto
        ): Boolean {
            // Entries match when their JSON forms are equal, so equal field values count as the
            // same even for different objects.
            return activity.items[position].education?.toJson() == item.toJson()
        }
    }

    override fun invoke(index: Int) {
        when (index) {
            // 编辑资料
            0 -> {
                // Set before the editor starts, so the row position is still known when its result
                // comes back.
                activity.pendingEducationIndex = position
                EditEducationInfoActivity.startActivityForResult(
                    activity, item.education
                )
            }
            // 删除相同
            1 -> {
                val dto =
                    activity.enterpriseViewModel.personnelInfo.value
                        ?: return
                dto.educationInfoList.removeIf { item ->
                    isSameEducation(activity, position, item)
                }
                activity.addEducationItems(dto)
                val items = activity.items
                // Sorting by itemType keeps rows of the same type grouped after the education rows
                // are re-added.
                if (items.size > 1) {
                    items.sortWith(StaffItemTypeComparator())
                }
                activity.memberAdapter.setDatas(activity.items)
            }
        }
    }
}
