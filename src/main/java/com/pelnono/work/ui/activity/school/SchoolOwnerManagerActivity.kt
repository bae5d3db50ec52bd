/*
 * Shows one school entry (a head or class level) using the shared house-number screen, and adds
 * school-specific navigation. The companion starts it with a CommunityEntity and the entry.
 * navigateToChild opens this same activity again for a child entry, so each level stacks as a new
 * screen. Opening the owner manager goes either to batch editing or to
 * SchoolMemberOwnerManagerActivity, based on a stored manager type.
 */
package com.pelnono.work.ui.activity.school

import android.content.Context
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_zalratec.activity.base.BaseHouseNumActivity
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.user.utils.PropertyPermissionUtils
import com.pelnono.work.ui.activity.WorkMutiModifyUserInfoActivity
import app.logging.Logger

/**
 *描述：我的学校的 园长/班级 业主管理
 */
class SchoolOwnerManagerActivity : BaseHouseNumActivity() {

    /**
     * "Update" is always the first item, which is why actionMenus[0] supplies its title. Batch
     * edit appears only when parentId is not "0", and delete appears only with permission 1104.
     * The callback receives the item id (1, 2 or 3), not its position.
     */
    override fun showItemActionMenus() {
        val actionMenus = arrayListOf<BottomActionItemModel>()
        actionMenus.apply {
            add(BottomActionItemModel("更新${houseNumBody.num}", 1))
            if (houseNumBody.parentId != "0") {
                add(BottomActionItemModel("批量修改${houseNumBody.num}人员信息", 2))
            }
            if (PropertyPermissionUtils.instance.hasPermission(1104)) {
                add(BottomActionItemModel("删除${houseNumBody.num}", 3, 1))
            }
        }
        // A null num gives the dialog an empty title.
        PopBottomActionDialog(this, houseNumBody.num ?: "", actionMenus) {
            when (it) {
                1 -> {   //更新
                    showEditDialog(true, actionMenus[0].itemTitle)
                }
                2 -> {   //批量修改
                    startModifyUserInfo(houseNumBody)
                }
                3 -> {   //删除
                    viewModel.deleteHouseNum(this, houseNumBody.id)
                }
            }
        }.showAtBottom(window.decorView)
    }

    companion object {
        fun startActivity(
            context: Context,
            mCommunityBody: CommunityEntity,
            houseNumEntity: HouseNumEntity
        ) {
            val intent =
                Intent(context, SchoolOwnerManagerActivity::class.java)
            intent.putExtra("data", mCommunityBody)
            intent.putExtra("extra_data_model", houseNumEntity)
            context.startActivity(intent)
        }
    }

    private fun startModifyUserInfo(clickHouseBody: HouseNumEntity) {
        WorkMutiModifyUserInfoActivity.startActivityForResult(
            this@SchoolOwnerManagerActivity,
            clickHouseBody
        )
    }

    override fun openOwnerManager(houseNumEntity: HouseNumEntity) {
        Logger.logInfo("woody", "intentRoomFn")
        // The manager type comes from MMKV storage. When it is 13, the member screen is skipped
        // and batch editing opens directly; otherwise the member manager starts without a card id,
        // so no result comes back.
        if (App.instance.mmkv.decodeInt("propertyManagerType") == 13) {
            startModifyUserInfo(houseNumEntity)
        } else {
            SchoolMemberOwnerManagerActivity.startActivity(this@SchoolOwnerManagerActivity, communityId, houseNumEntity)
        }
    }

    override fun navigateToChild(
        context: Context,
        communityId: String?,
        houseNumModel: HouseNumEntity
    ) {
        // Passes this screen's own community body on, so the child level opens with the same
        // community.
        startActivity(context, mCommunityBody, houseNumModel)
    }
}
