/*
 * Manages the members of one class entry (a HouseNumEntity) on top of the shared property owner
 * manager screen. The companion launcher passes in the community id, the entry and an optional
 * parent card id. The bottom toolbar offers either "add class teacher" or "add member", depending
 * on whether an owner exists. The per-resident action sheet offers modify and delete, each shown
 * only with the right permission. Add and modify open the school registration screens for a
 * result, and the results or any EventBus RefreshEvent either reload the list through getData or
 * patch residentList in place.
 */
package com.pelnono.work.ui.activity.school

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_zalratec.activity.PropertyOwnerManagerActivity
import com.pelnono.componet_zalratec.activity.SchoolClassOwnerRegActivity
import com.pelnono.componet_zalratec.activity.SchoolClassResidentRegActivity
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.user.utils.PropertyPermissionUtils
import com.pelnono.work.R
import com.pelnono.work.ui.activity.WorkMutiModifyUserInfoActivity
import app.feedback.RefreshEvent
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *描述：班级成员管理
 */
class SchoolMemberOwnerManagerActivity : PropertyOwnerManagerActivity() {

    /**
     * Request code for a single edited resident; onActivityResult writes the returned
     * ResidentEntity back into residentList.
     */
    companion object {
        const val MODIFY_USER_CODE = 1;
        fun startActivity(
            activity: Activity,
            communityId: String?,
            houseNumBody: HouseNumEntity,
            cardId: String? = null
        ) {
            val intent = Intent(activity, SchoolMemberOwnerManagerActivity::class.java)
            intent.putExtra("extra_community_id", communityId)
            intent.putExtra("extra_data_model", houseNumBody)
            // The card id travels as "parentId"; it is also what decides below whether a result is
            // expected.
            intent.putExtra("parentId", cardId)
            // With a parent card the caller waits for a result
            if (!TextUtils.isEmpty(cardId)) {
                // The caller receives request code 10723 in its own onActivityResult when this
                // screen finishes.
                activity.startActivityForResult(intent, 10723)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Builds the action sheet for the resident last tapped (clickResidentEntity). A residentType
     * of 3 switches both labels to the class-owner wording. Each item is added only when its
     * permission check passes, so the list can be empty; the numbers 3 and 5 are the action ids
     * the base class receives.
     */
    override fun getActionMenus(): ArrayList<BottomActionItemModel> {
        val isOwner = clickResidentEntity.residentType == 3
        val actionMenus = ArrayList<BottomActionItemModel>()
        actionMenus
            .apply {
                if (PropertyPermissionUtils.instance.hasPermission(
                        1303
                    )
                ) {
                    this.add(
                        BottomActionItemModel(
                            if (isOwner)
                                getString(R.string.modify_class_owner_info)
                            else
                                getString(R.string.modify_member_info),
                            3
                        )
                    )
                }
                if (PropertyPermissionUtils.instance.hasPermission(
                        1302
                    )
                ) {
                    this.add(
                        BottomActionItemModel(
                            if (isOwner)
                                getString(R.string.del_class_owner)
                            else
                                getString(R.string.del_member), 5, 1
                        )
                    )
                }
            }
        return actionMenus
    }

    override fun addResidentFnType(): Int {
        return 8
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Puts the shared member adapter into its school display mode before any data is shown.
        visitorMemberAdapter.setSchoolMode(true)
        toolbar?.setRightList(arrayListOf(HeadEntity(getString(R.string.iconfont_upload), 0)))
        // The only right-hand icon is the one set above, so any tap opens batch editing for the
        // whole current entry, whatever index is passed.
        toolbar?.setItemClickListener { headEntityList, baseQuickAdapter, i ->
            WorkMutiModifyUserInfoActivity.startActivityForResult(
                this@SchoolMemberOwnerManagerActivity, houseNumBody
            )
        }
    }


    override fun bindEventListener() {
        super.bindEventListener()
        // Dispatch compares the resolved label text, so these resource strings must stay identical
        // to the ones refreshBottomMenus puts in; any other item does nothing.
        bottomToolBar?.setItemClickListener { v, mData, position ->
            val menuName = getString(mData.text)
            when (menuName) {
                getString(R.string.add_class_teacher) -> {
                    // This branch was reached because menuName equals this label, so the
                    // comparison is true and the pop opens in add-owner mode.
                    val isOwner = getString(R.string.add_class_teacher) == menuName
                    showAddResidentPop(menuName, isOwner)
                }
                getString(R.string.add_member) -> {
                    showAddResidentPop(menuName, false)
                }
            }
        }
    }

    /**
     * Deletion waits for confirmation and sends only the id of clickResidentEntity to the view
     * model.
     */
    override fun delResidentFn() {
        val commonDialog = CommonConfirmDialog(this)
        commonDialog.setData(getString(R.string.confirm_del_school_resident_tip))
        commonDialog.setConfirmText(R.string.sure_btn_text, true)
        commonDialog.setSureResponse {
            viewModel.deleteResident(clickResidentEntity.id)
        }
        commonDialog.show()
    }

    override fun modifyOwnerInfo() {
        // Owners (residentType 3) are edited in the owner registration screen; everyone else goes
        // to the resident screen with the flags false and true.
        if (clickResidentEntity.residentType == 3) {
            SchoolClassOwnerRegActivity.startActivityForResult(this@SchoolMemberOwnerManagerActivity, clickResidentEntity)
        } else {
            SchoolClassResidentRegActivity.startActivityForResult(
                this@SchoolMemberOwnerManagerActivity, clickResidentEntity, false, true
            )
        }
    }

    override fun addResidentFn(isAddOwner: Boolean) {
        if (isAddOwner) {
            SchoolClassOwnerRegActivity.startActivityForResult(
                this@SchoolMemberOwnerManagerActivity, communityId, houseNumBody.id,
                "${houseNumBody.communityName} ${houseNumBody.fullNum}"
            )
        } else {
            // A member can only be added once ownerEntity is known; when it is null the tap does
            // nothing.
            ownerEntity?.let {
                SchoolClassResidentRegActivity.startActivityForResult(this@SchoolMemberOwnerManagerActivity, it)
            }
        }
    }

    /**
     * Runs on the main thread for every RefreshEvent posted to the default bus and reloads the
     * whole list after logging the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshEvent) {
        Logger.logWtf(toJson(event))
        getData()
    }

    /**
     * After the base rebuild, the menu is replaced with exactly one add entry: "add member" once
     * an owner exists, otherwise "add class teacher". Without permission 1301 the whole toolbar is
     * hidden.
     */
    protected override fun refreshBottomMenus() {
        super.refreshBottomMenus()
        if (PropertyPermissionUtils.instance.hasPermission(
                1301
            )
        ) {
            val menus = arrayListOf<BottomMenuEntity>()
            if (isHasOwner()) {
                menus.add(
                    BottomMenuEntity(
                        R.string.iconfont_add_door_ban,
                        R.string.add_member
                    )
                )
            } else {
                menus.add(
                    BottomMenuEntity(
                        R.string.iconfont_add_owner,
                        R.string.add_class_teacher
                    )
                )
            }
            bottomToolBar?.setBottomMenus(menus)
        } else {
            bottomToolBar?.gone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            MODIFY_USER_CODE -> {
                if (data == null) return
                val intentExtra = data.getSerializableExtra("extra_data_model") as ResidentEntity
                // The match uses ResidentEntity equality, so the edited copy replaces the list
                // element that equals it, and then the menus are recomputed.
                residentList[residentList.indexOf(intentExtra)] = intentExtra
                refreshBottomMenus()
            }
            // Results from these two requests cause a full reload instead of an in-place patch.
            10521, 10721 -> {
                getData()
            }
            87, 105 -> {
                // Both contact-picker requests are handed to the shared handler with type 7.
                actionWhenContactBack(data, 7)
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registers this activity on the default bus so that event() is called; the base class
        // registration runs first.
        EventBus.getDefault().register(this)

    }
}
