/*
 * Shows one enterprise member's record as a list of typed rows and lets it be edited. When opened
 * without a personnel id, it shows a join application for approval instead. Every post of the view
 * model's personnelInfo rebuilds the rows: each add…Items builder appends rows of its own item
 * types, and the list is then sorted by item type, so those numbers fix the on-screen order. Row
 * clicks open editors, pickers or other screens. onActivityResult writes each returned value into
 * the current personnelInfo object in place, then patches or rebuilds only the affected rows. For
 * applications, the linked chat remark is read from the local database, and it is rewritten
 * whenever the application status changes.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Switch

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import chat.state.ChatMsgItem
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.imbase.model.entity.EducationInfoDto
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener
import com.pelnono.thirdlib.pickerview.view.BasePickerView
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.utils.AddressBookPermissionUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.PermissionViewModel
import com.pelnono.work.R
import com.pelnono.work.adapter.MemberAdapter
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.UserApplyModel
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.model.entity.HideCanSeeConfigBean
import com.pelnono.work.model.entity.ItemModel
import com.pelnono.work.model.entity.PersonnelInfoDto
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseInfoViewModel

import dagger.hilt.android.AndroidEntryPoint

import app.enterprise2.collectSubDepartmentIds
import app.enterprise2.findOrCreatePermission
import com.alibaba.android.arouter.launcher.ARouter

import event.EnterpriseSavedEvent

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.logging.Logger

import org.greenrobot.eventbus.EventBus

/**
 * Screen state lives in the mutable items list and in the personnelInfo object held by the view
 * model. Edits change that object in place instead of posting a new value, so they do not trigger
 * the list observer; only explicit postValue calls cause a full rebuild.
 */
@AndroidEntryPoint
class BusinessStaffManageNewActivity : Hilt_BusinessStaffManageNewActivity<LayoutRecyclerviewBaseBinding>() {
    companion object {
        /**
         * The id travels under the "data" extra. getIntentData treats a missing or zero id as
         * application review, so passing 0 opens approval mode instead of a member record.
         */
        fun startActivity(
            context: Activity,
            personnelId: Long
        ) {
            Intent(context, BusinessStaffManageNewActivity::class.java).apply {
                putExtra("data", personnelId)
            }.run {
                context.startActivity(this)
            }
        }
    }

    /**
     * Maximum input length given to the position editor opened from row type 17.
     */
    private val maxPositionLength: Int = 20

    /**
     * Both view models are scoped to this activity and created on first access. getData must
     * therefore run before any callback reads personnelInfo, userApply or permission.
     */
    val enterpriseViewModel by lazy {
        ViewModelProvider(this).get(EnterpriseInfoViewModel::class.java)
    }
    private val permissionViewModel by lazy {
        ViewModelProvider(this).get(PermissionViewModel::class.java)
    }

    /**
     * Backing rows for memberAdapter. Each builder and result handler mutates this list and then
     * hands it back with setDatas, or calls notifyDataSetChanged when only row fields changed.
     * Adapter positions are used as indexes into it.
     */
    val items = ArrayList<ItemModel>()

    /**
     * True in review mode. It is first set from the intent (zero personnel id), then from the
     * loaded application, where any status other than 1, including null, keeps review mode on.
     */
    var isApply = false

    /**
     * Application id parsed from the "name" extra, 0 when the extra or its id is missing. It is
     * passed to agreeUser and rejectUser.
     */
    var applyId = 0L

    /**
     * Chat message whose remark carries the application card; stays 0 when the extra is absent.
     */
    private var chatId: Long = 0L
    /**
     * chatRemark and richMsg are parsed from that chat's last remark on IO in getIntentData.
     * saveApplyRemark rewrites richMsg, nests it back into chatRemark and stores the result.
     * Outside review mode both stay null.
     */
    private var chatRemark: ImRemarkModel? = null
    private var richMsg: YHChatRichMsgModel? = null

    val memberAdapter = MemberAdapter()

    /**
     * Assigned in getIntentData before any observer fires. It is used for department names, the
     * owner id and the department picker.
     */
    lateinit var enterpriseTable: EnterpriseTable

    /**
     * Selection holder that updateSelect fills before the contact picker opens and that onDestroy
     * empties. As a lateinit, it must be assigned before either of those runs.
     */
    lateinit var selectBaseModel: SelectBaseModel

    /**
     * Department selection shown by the department picker. A type 18 click fills it from
     * departmentIds, and onDestroy empties it; like selectBaseModel, it must be assigned before
     * either runs.
     */
    lateinit var selectDepModel: SelectBaseModel

    /**
     * Adapter position of the education row being edited. The edit branch of result 30129 reads it
     * and then resets it to null.
     */
    var pendingEducationIndex: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview_base
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * Registers the LiveData observers. personnelInfo drives every full rebuild, and userApply
     * re-posts personnelInfo so that rebuild sees the new status.
     */
    override fun getData() {
        // Null permission values are ignored. The event pairs the permission with enterpriseTable,
        // which getIntentData sets before this observer can fire.
        permissionViewModel.personPermission.observe(this) {
            /*发布事件*/
            if (it != null) {
                EventBus.getDefault().post(
                    EnterpriseSavedEvent(
                        enterpriseTable,
                        it
                    )
                )
            }
        }
        // Full rebuild. The bottom bar comes first so it reflects the current isApply, userApply
        // and permission values; the rows are then regenerated from scratch.
        enterpriseViewModel.personnelInfo.observe(this) {
            initBottomToolBar()
            items.clear()
            addMemberInfoItems(it)
            // An approved application skips every editable section. addMemberInfoItems also stops
            // after the associated phone in that case, leaving only the header, the info title and
            // that phone.
            if (!enterpriseViewModel.isApplicationApproved()) {
                addEducationItems(it)
                addContractItems(it)
                addCertificateItems(it)
                addPositionItems(it)
                addHideSettingItems(it)
                addAppPermissionItems(it)
            }
            // Sorting moves late-added rows into their section. For example, a contact phone (type
            // 4) appended after the name row (5) ends up between the associated phone (3) and the
            // name. sortBy is stable, so rows of equal type keep their insertion order.
            if (items.size > 1) {
                items.sortBy { it.itemType }
            }

            memberAdapter.setDatas(items)
        }

        // Each new batch of user ids is loaded and handed to DismissMembersCallback.
        enterpriseViewModel.batchUserIds.observe(this) {
            UserCheckUtils.instance
                .loadUsers(it, DismissMembersCallback(this))
        }

        // Status 1 turns review mode off. A rejected application (status 2) keeps isApply true, so
        // the bottom bar offers restart instead of save.
        enterpriseViewModel.userApply.observe(this) { apply ->
            isApply = apply.status == null || apply.status != 1

            // Stores the new status in the chat remark before the screen is rebuilt.
            saveApplyRemark(apply)

            // Re-posting the current value makes the personnelInfo observer rebuild the list and
            // the bottom bar with the new apply status.
            enterpriseViewModel.personnelInfo.value?.run {
                enterpriseViewModel.personnelInfo.postValue(this)
            }
        }
    }

    /**
     * Adds one right-hand icon. The listener ignores which icon was tapped and always opens the
     * same four-entry sheet.
     */
    override fun initToolbar() {
        val rightList = arrayListOf<HeadEntity>()

        val entity = HeadEntity(
            getString(R.string.iconfont_projection_screen)
        )
        rightList.add(entity)

        toolbar?.rightList = rightList

        // Entries carry ids 0 to 3 (personal phone, education, contract, certificate), which
        // IdentifyTypeSelector receives when one is chosen.
        toolbar?.itemClickListener = { _, _, _ ->
            val title =
                getString(R.string.supplement_employee_information)
            val bottomActions = arrayListOf(
                BottomActionItemModel(
                    getString(R.string.personal_phone), 0
                ),
                BottomActionItemModel(
                    getString(R.string.education_information),
                    1
                ),
                BottomActionItemModel(
                    getString(R.string.contract_information), 2
                ),
                BottomActionItemModel(
                    getString(R.string.string_certificate), 3
                )
            )
            PopBottomActionDialog(this, title, bottomActions, IdentifyTypeSelector(this)).showAtBottom(window.decorView)
        }
    }

    /**
     * Called on every personnelInfo emission and once after the remark loads. Each call replaces
     * the menus, button text and listeners outright, so no state from an earlier mode survives.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The main button starts visible; only the rejected branch hides it again.
        bottomToolBar?.setShowBtnVisible(true)

        if (isApply) {
            // While userApply has no value, nothing in this branch runs, so the bar keeps whatever
            // the base setup left.
            enterpriseViewModel.userApply.value?.run {
                // status 2: the application was rejected
                if (this.status == null || this.status != 2) {
                    // Pending or any non-rejected status: reject sits in the menu, and agree is
                    // the main button.
                    bottomToolBar?.bottomMenus = arrayListOf(
                        BottomMenuEntity(
                            R.string.iconfont_sign_out,
                            R.string.btn_agree_no, 2
                        )
                    )
                    bottomToolBar?.setBtnText(R.string.btn_agree_yes)
                    bottomToolBar?.btnActionListener = {
                        enterpriseViewModel.agreeUser(
                            applyId,
                            ApplyStatusCallback(this, this@BusinessStaffManageNewActivity)
                        )
                    }
                } else {
                    // Rejected: the only entry is restart, and the main button is hidden.
                    bottomToolBar?.bottomMenus = arrayListOf(
                        BottomMenuEntity(
                            R.string.iconfont_sign_out,
                            R.string.btn_agree_restart
                        )
                    )
                    bottomToolBar?.setShowBtnVisible(false)
                }
            }
        } else {
            // Deletion is offered only when permission is exactly true; false or not yet loaded
            // gives an empty menu.
            if (enterpriseViewModel.permission.value == true) {
                bottomToolBar?.bottomMenus = arrayListOf(
                    BottomMenuEntity(
                        R.string.iconfont_cancel,
                        R.string.member_delete_action, 2
                    )
                )
            } else {
                bottomToolBar?.bottomMenus = ArrayList()
            }
            bottomToolBar?.setBtnText(R.string.save_member_information)
            // Save applies to the personnelInfo object as the edits left it in place.
            bottomToolBar?.btnActionListener = {
                enterpriseViewModel.modifyPersonnel(ResultCallback(this))
            }
        }

        // Menu entries are told apart by their label resource id, so two entries must never share
        // a text.
        bottomToolBar?.itemClickListener = { _, bottomMenu, _ ->
            when (bottomMenu.text) {
                R.string.btn_agree_no -> {
                    // Does nothing until the application has loaded.
                    enterpriseViewModel.userApply.value?.run {
                        enterpriseViewModel.rejectUser(
                            applyId,
                            ApplyStatusUpdateCallback(
                                this,
                                this@BusinessStaffManageNewActivity
                            )
                        )
                    }
                }
                // Restart sets the status to 0 in place and re-posts personnelInfo. isApply stays
                // true, and because the status is no longer 2, the rebuilt bar shows the agree and
                // reject pair again.
                R.string.btn_agree_restart -> {
                    enterpriseViewModel.userApply.value?.status = 0
                    enterpriseViewModel.personnelInfo.value?.run {
                        enterpriseViewModel.personnelInfo.postValue(this)
                    }
                }
                R.string.member_delete_action -> {
                    // Deletion goes through a confirmation dialog; DismissPersonnelAction runs
                    // only when the user confirms.
                    val dlg = CommonConfirmDialog(context)
                    dlg.setTitle(R.string.pop_title_normal)
                    dlg.setData(R.string.lay_off_employees_tip)
                    dlg.setConfirmText(R.string.confirm, true)
                    dlg.setSureResponse(DismissPersonnelAction(this@BusinessStaffManageNewActivity))
                    dlg.show()
                }
            }
        }
    }

    /**
     * Runs on IO. It serializes the application into richMsg and sets the card's footer to the
     * agreed or rejected text, empty for any other status. It then nests richMsg's JSON inside the
     * remark and writes that remark to the chat row.
     */
    fun saveApplyRemark(apply: UserApplyModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            // With no remark loaded, richMsg is null and this block is skipped.
            richMsg?.run {
                objectString = apply.toJson()
                bottomTitleText = when (apply.status) {
                    1 -> {
                        getString(R.string.apply_yes)
                    }

                    2 -> {
                        getString(R.string.apply_no)
                    }
                    else -> ""
                }
            }
            chatRemark?.publicObjectString = richMsg?.toJson()
            // An empty string is stored when no remark was read.
            ImDb.instance().chatMsgDao().updateRemarkById(
                chatId,
                chatRemark?.toJson() ?: ""
            )

            // The chat is re-read after the update so the posted ChatMsgItem carries the stored
            // remark. Nothing is posted when the row is missing.
            val chat = ImDb.instance().chatMsgDao().queryChatById(chatId)
            chat?.run {
                EventBus.getDefault().post(ChatMsgItem(this))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Hides the empty-state view so the list shows even before any rows exist.
        findView<EmptyView>(R.id.baseEmptyView)?.state = EmptyView.Status.DISMISS

        b.baseRecyclerView.init(
            memberAdapter,
            LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
                isSmoothScrollbarEnabled = true
            }
        )

    }

    /**
     * Chooses the mode from the intent. Review mode loads the remark and the application; member
     * mode loads the personnel record.
     */
    override fun getIntentData() {
        super.getIntentData()
        val enterprise = BusinessUtil.getInstance().enterpriseTable
        // Falls back to an empty table when BusinessUtil has no cached enterprise, so later
        // lookups against it find nothing instead of failing on an unset lateinit.
        enterpriseTable = enterprise ?: EnterpriseTable()

        /*申请数据*/
        val personId: Long = intent.getLongExtra("data", 0L)
        // Both an absent extra and an explicit 0 select review mode.
        isApply = personId == 0L
        if (isApply) {
            intent.getStringExtra("name")?.run {
                // The "name" extra holds the application as JSON. Only its id is kept here, 0 when
                // the id is null.
                applyId = this.fromJson(UserApplyModel::class.java).id ?: 0
            }

            chatId = intent.getLongExtra("extra_chat_id", 0L)

            // The remark is read on IO; the toolbars are built afterwards on Main because they
            // touch views, and then the application itself is loaded.
            lifecycleScope.launch(Dispatchers.IO) {
                val remarkContent = ImDb.instance()
                    .chatMsgDao()
                    .queryLastRemarkById(chatId)
                chatRemark = remarkContent?.fromJson(ImRemarkModel::class.java)

                richMsg =
                    chatRemark?.publicObjectString?.fromJson(YHChatRichMsgModel::class.java)

                withContext(Dispatchers.Main) {
                    initToolbar()
                    initBottomToolBar()
                }
                // RefreshPersonnelAction is the block run on Main, after both toolbars exist.
                withContext(Dispatchers.Main, RefreshPersonnelAction(this@BusinessStaffManageNewActivity))
            }

            // The title is set right away, before the IO work finishes.
            setHeadTitle(R.string.enterprise_join_add_approve)
        } else {
            setHeadTitle(R.string.staff_manage)

            // The loaded record arrives through the personnelInfo observer, which builds the
            // list.
            enterpriseViewModel.loadPersonnel(personId)
        }
    }

    /**
     * Appends the header (1), the info title (2) and the associated phone (3). Rows 4 to 9 follow
     * only while the application is not approved, and each optional field adds its row only when
     * it is set.
     */
    private fun addMemberInfoItems(it: PersonnelInfoDto) {

        items.add(ItemModel(1).apply {
            // The description comes from BusinessUtil's cached enterprise, not from the
            // enterpriseTable field, so it is null when nothing is cached.
            this.descText =
                BusinessUtil.getInstance().enterpriseTable?.enterprise?.name

            this.avatar = it.avatar
            this.showRight = true
            this.labelText = it.nickName ?: ""
            // The status is copied only once an application has loaded; member mode never sets it.
            enterpriseViewModel.userApply.value?.status?.let { status ->
                this.applyStatue = status.toInt()
            }
        })

        items.add(ItemModel(2).apply {
            this.labelText =
                getString(R.string.string_member_info)
        })
        // With no mobile, no associated phone row is shown, and the dial action has nothing to act
        // on.
        it.mobile?.let { phone ->
            items.add(
                ItemModel(3).apply {
                    this.labelText = getString(R.string.string_associated_telephone)
                    this.styleText = phone
                }
            )
        }
        // Approved applications show nothing beyond the associated phone.
        if (enterpriseViewModel.isApplicationApproved()) {
            return
        }
        // One row per contact mobile, all of type 4. Removal later matches by the row text, so
        // duplicate numbers would be removed one at a time.
        it.contactMobiles.forEach { contactMobile ->
            items.add(
                ItemModel(4).apply {
                    this.labelText = getString(R.string.personal_phone)
                    this.styleText = contactMobile
                }
            )
        }
        it.nickName?.let { nickName ->
            items.add(
                ItemModel(5).apply {
                    this.labelText =
                        getString(R.string.string_employee_name)
                    this.styleText = nickName
                }
            )
        }
        // Entry time is added as type 7 before join time as type 6. After sorting, join time
        // appears first regardless of this order.
        it.entryTime?.let { entryTime ->
            items.add(
                ItemModel(7).apply {
                    this.labelText =
                        getString(R.string.string_date_of_entry)
                    this.styleText = TimeUtil.getInstance().getFormatTime(
                        entryTime.toLong(),
                        getString(R.string.year_month_day_format1)
                    )
                }
            )
        }
        it.addTime?.let { addTime ->
            items.add(
                ItemModel(6).apply {
                    this.labelText =
                        getString(R.string.string_time_of_joining_the_organization)
                    this.styleText = TimeUtil.getInstance().getFormatTime(
                        addTime.toLong(),
                        getString(R.string.year_month_day_format1)
                    )
                    // Join time is read-only and shown without the right indicator; entry time
                    // keeps its default because a type 7 click opens the date picker.
                    this.showRight = false
                }
            )
        }
        // A zero or negative resignation time means none is recorded, so no row is added.
        if (it.dimissionTime > 0) {
            items.add(
                ItemModel(8).apply {
                    this.labelText =
                        getString(R.string.string_time_of_resignation)
                    this.styleText = TimeUtil.getInstance().getFormatTime(
                        it.dimissionTime,
                        getString(R.string.year_month_day_format1)
                    )
                    this.showRight = false
                }
            )
        }
        // Same rule as resignation: re-employment shows only for a positive timestamp.
        if (it.reentryTime > 0) {
            items.add(
                ItemModel(9).apply {
                    this.labelText =
                        getString(R.string.string_reemployment_time)
                    this.styleText = TimeUtil.getInstance().getFormatTime(
                        it.reentryTime,
                        getString(R.string.year_month_day_format1)
                    )
                }
            )
        }
    }

    /**
     * Removes its own rows (10, 11) first, so it can be re-run after an add or edit without
     * duplicating them. With a null record or no entries, the whole section disappears, title
     * included.
     */
    internal fun addEducationItems(it: PersonnelInfoDto?) {
        items.removeIf { item ->
            isEducationItem(item)
        }
        if (it != null && !it.educationInfoList.isNullOrEmpty()) {

            // The section title is added only when at least one entry exists.
            items.add(ItemModel(10).apply {
                this.labelText =
                    getString(R.string.education_information)
            })

            // Each row holds its EducationInfoDto object, and result 30129 matches rows back to
            // entries by that object's JSON.
            it.educationInfoList?.forEach { education ->
                items.add(ItemModel(11).apply {
                    this.education = education
                })
            }
        }
    }

    private fun isEducationItem(it: ItemModel) =
        it.itemType == 10 || it.itemType == 11

    /**
     * Removes rows 12 and 13, then adds a title and a single image row that carries the whole
     * contract file list, not one row per file.
     */
    private fun addContractItems(it: PersonnelInfoDto?) {
        items.removeIf { item ->
            isContractItem(item)
        }
        if (it != null && !it.contractInfoList.isNullOrEmpty()) {
            items.add(ItemModel(12).apply {
                this.labelText =
                    getString(R.string.contract_information)
            })
            items.add(ItemModel(13).apply {
                this.image = it.contractInfoList
            })
        }
    }

    private fun isContractItem(it: ItemModel) =
        it.itemType == 12 || it.itemType == 13

    /**
     * Same pattern as the contract section, using types 14 and 15 for certificate files.
     */
    private fun addCertificateItems(it: PersonnelInfoDto?) {
        items.removeIf { item ->
            isCertificateItem(item)
        }
        if (it != null && !it.certificateInfoList.isNullOrEmpty()) {
            items.add(ItemModel(14).apply {
                this.labelText =
                    getString(R.string.string_certificate)
            })
            items.add(ItemModel(15).apply {
                this.image = it.certificateInfoList
            })
        }
    }

    private fun isCertificateItem(it: ItemModel) =
        it.itemType == 14 || it.itemType == 15

    /**
     * Unlike the other section builders, this one removes nothing first. It relies on the list
     * having just been cleared, as the personnelInfo observer does.
     */
    private fun addPositionItems(it: PersonnelInfoDto) {
        // Types 16 and 17 are always present here. A null position shows the unset placeholder
        // text, which the type 17 click does not treat as a real value.
        items.add(ItemModel(16).apply {
            this.labelText =
                getString(R.string.string_position_information)
        })
        items.add(ItemModel(17).apply {
            this.labelText =
                getString(R.string.string_on_the_job_position)
            this.styleText =
                it.position ?: getString(R.string.unset_value)
        })
        // The department row appears only when departmentIds is non-null. Names are looked up for
        // this user and joined with the ideographic comma.
        it.departmentIds?.let { ids ->
            val departments = BusinessUtil.getInstance().getInDepartmentNamesByUserId(
                it.userId ?: 0,
                ids,
                enterpriseTable
            )
            // Writes the ids into whatever personnelInfo currently holds; the department picker
            // and the save action both read them there.
            enterpriseViewModel.personnelInfo.value?.departmentIds = ids
            items.add(ItemModel(18).apply {
                this.labelText =
                    getString(R.string.department)
                this.styleText = departments.joinToString("、") { "${it.text}" }
            })
        }
    }

    /**
     * Removes rows 19 to 21 first, so the switch handlers and contact results can rebuild just
     * this section. Both lists start empty on every call, and the enterprise owner's id is passed
     * in so the owner is left out of department expansions.
     */
    private fun addHideSettingItems(it: PersonnelInfoDto) {
        items.removeIf { item ->
            isSpecialItem(item)
        }
        items.add(ItemModel(19).apply {
            this.labelText =
                getString(R.string.string_special_competencies)
        })
        this.run {
            val canSeeList = ArrayList<Long>()
            val canHideList = ArrayList<Long>()

            val noSeeConfig = it.hideConfig
            // The owner's user id; it is excluded whenever a department is expanded into its
            // members.
            val defaultManagerStatueId = enterpriseTable.enterprise.owner
            this.addNoSeeItem(noSeeConfig, canSeeList, defaultManagerStatueId)
            this.addHideCanSeeItem(noSeeConfig, canHideList, defaultManagerStatueId)
        }
    }

    /**
     * Types 19, 20 and 21 make up the special-competency section that addHideSettingItems
     * rebuilds.
     */
    private fun isSpecialItem(it: ItemModel) =
        it.itemType == 19
                || it.itemType == 21
                || it.itemType == 20

    /**
     * Acts only when appList is non-empty. Old rows are then replaced by a title and one row per
     * app, each carrying the same full permission list. When appList is empty, existing app rows
     * stay untouched.
     */
    private fun addAppPermissionItems(it: PersonnelInfoDto) {
        if (!it.appList.isNullOrEmpty()) {
            items.removeIf { item ->
                isAppPermissionItem(item)
            }

            items.add(ItemModel(22).apply {
                this.labelText =
                    getString(R.string.app_personal_jurisdiction)
            })

            // A click on one of these rows passes that list together with the row's app to
            // findOrCreatePermission.
            it.appList?.forEach { appInfo ->
                items.add(ItemModel(23).apply {
                    this.appInfo = appInfo
                    this.permissions = it.appPermissionList ?: ArrayList()
                })
            }
        }
    }

    private fun isAppPermissionItem(it: ItemModel) =
        it.itemType == 22 || it.itemType == 23

    /**
     * Expands the no-see config into ids for row 20. A type 0 entry names a department, whose
     * direct members (exact departmentId match) are added except platformId; any other type adds
     * its id as is. Example: entries [department 5, id 9], where department 5 holds users 3, 9 and
     * owner 1, give [3, 9, 9], and deduplication leaves [3, 9].
     */
    private fun addNoSeeItem(it: GetHideListEntity, canSeeList: ArrayList<Long>, platformId: Long) {
        // An empty or null config shows the unset placeholder and an empty id list.
        if (it.noSeeConfig.isNullOrEmpty()) {
            canSeeList.clear()
        } else {
            it.noSeeConfig?.forEach { cantSetConfigBean ->
                if (cantSetConfigBean.type == 0) {
                    // Reads BusinessUtil's cached table, not the activity field. When nothing is
                    // cached, department entries add no ids.
                    BusinessUtil.getInstance().enterpriseTable?.run {
                        personnels.forEach { sub ->
                            if (cantSetConfigBean.id == sub.departmentId && platformId != sub.userId) {
                                canSeeList.add(sub.userId)
                            }
                        }
                    }
                } else {
                    canSeeList.add(cantSetConfigBean.id)
                }
            }
            removeDuplicateIds(canSeeList)
        }
        // The row keeps the raw config, so the selector can be prefilled, along with the expanded
        // ids and the switch state.
        items.add(ItemModel(20).apply {
            this.config = it.noSeeConfig
            this.labelText = getString(R.string.can_not_see_the_employee)
            this.descText =
                getString(R.string.allow_the_following_members_to_contact_executives)
            this.styleText =
                if (it.noSeeConfig.isNullOrEmpty()) {
                    getString(R.string.unset_value)
                } else {
                    ""
                }
            this.list = canSeeList
            this.switch = it.isNoSee
        })
    }

    /**
     * Removes repeated values in place and keeps the first occurrence of each, preserving order.
     * Example: [4, 7, 4, 2, 7] becomes [4, 7, 2]. An empty list is left as it is.
     */
    private fun removeDuplicateIds(dataList: ArrayList<Long>) {
        val set = HashSet<Long>()
        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (!set.add(value)) {
                iterator.remove()
            }
        }
    }

    /**
     * Same output shape as addNoSeeItem, for row 21. A type 0 entry matches members of every
     * department id that collectSubDepartmentIds gathers for it, not only an exact departmentId
     * match.
     */
    private fun addHideCanSeeItem(
        it: GetHideListEntity,
        canSeeList: ArrayList<Long>,
        platformId: Long
    ) {
        // An empty or null config shows the unset placeholder and an empty id list.
        if (it.hideCanSeeConfig.isNullOrEmpty()) {
            canSeeList.clear()
        } else {
            it.hideCanSeeConfig?.forEach { cantSetConfigBean ->
                if (cantSetConfigBean.type == 0) {
                    val departmentIds = ArrayList<Long>()
                    // This local shadows the enterpriseTable field and comes from BusinessUtil's
                    // cache. When nothing is cached, the department entry contributes nothing.
                    val enterpriseTable = BusinessUtil.getInstance().enterpriseTable
                    enterpriseTable?.run {
                        collectSubDepartmentIds(
                            cantSetConfigBean.id,
                            departmentIds
                        )
                        personnels.forEach { sub ->
                            if (departmentIds.contains(sub.departmentId)
                                && platformId != sub.userId
                            ) {
                                canSeeList.add(sub.userId)
                            }
                        }
                    }
                } else {
                    canSeeList.add(cantSetConfigBean.id)
                }
                // Deduplication runs after every entry, which gives the same result as one pass at
                // the end.
                removeDuplicateIds(canSeeList)
            }
        }
        // The row keeps the raw config, so the selector can be prefilled, along with the expanded
        // ids and the hide switch state.
        items.add(ItemModel(21).apply {
            this.config = it.hideCanSeeConfig
            this.labelText =
                getString(R.string.change_yuan_invisible_other_employees)
            this.descText =
                getString(R.string.hide_can_see_hint)
            this.styleText =
                if (it.hideCanSeeConfig.isNullOrEmpty()) {
                    getString(R.string.unset_value)
                } else {
                    ""
                }
            this.list = canSeeList
            this.switch = it.isHide
        })
    }

    /**
     * Child clicks handle controls inside a row (icons, switches, cells); plain row clicks are
     * handled by itemClickListener below.
     */
    override fun bindEventListener() {
        memberAdapter.itemChildClickListener = { v, itemModel, pos ->
            when (itemModel.itemType) {
                3 -> {
                    when (v.id) {
                        R.id.ift_common_row_right -> {
                            // Dialing runs only after the phone permission group is granted.
                            checkPermission(
                                this,
                                DialPhoneAction(this, pos),
                                Permission.PHONE_GROUP
                            )
                        }
                    }
                }

                4 -> {
                    when (v.id) {
                        R.id.ift_common_row_right -> {
                            // Removes the first matching number from the model, then the row at
                            // its adapter position. This relies on pos being a valid index into
                            // items.
                            enterpriseViewModel.personnelInfo.value?.contactMobiles?.remove(
                                itemModel.styleText
                            )
                            items.removeAt(pos)
                            memberAdapter.setDatas(items)
                        }
                    }
                }

                20 -> {
                    when (v.id) {
                        R.id.sw_cell_row_changer -> {
                            // Toggling the switch sets isNoSee and stamps hideConfig.id with the
                            // user id, 0 when null. Only the special section is then rebuilt and
                            // the list re-sorted.
                            enterpriseViewModel.personnelInfo.value?.run {
                                this.hideConfig.isNoSee =
                                    (v as Switch).isChecked
                                this.hideConfig.id = this.userId ?: 0
                                addHideSettingItems(this)
                                if (items.size > 1) {
                                    items.sortBy {
                                        it.itemType
                                    }
                                }
                                memberAdapter.setDatas(items)
                            }
                        }

                        R.id.common_cell2 -> {
                            // Prefills the shared selection with the current no-see config before
                            // opening the picker; the choice returns under request code 106.
                            updateSelect(enterpriseViewModel.personnelInfo.value?.hideConfig!!.noSeeConfig)
                            EnterpriseSelectHybridActivity.startActivity(
                                context as Activity,
                                106
                            )
                        }

                    }
                }

                21 -> {
                    when (v.id) {
                        R.id.sw_cell_row_changer -> {
                            enterpriseViewModel.personnelInfo.value?.run {
                                // Same as the no-see switch, but sets isHide for row 21.
                                this.hideConfig.isHide =
                                    (v as Switch).isChecked
                                this.hideConfig.id = this.userId ?: 0
                                addHideSettingItems(this)

                                if (items.size > 1) {
                                    items.sortBy {
                                        it.itemType
                                    }
                                }
                                memberAdapter.setDatas(items)
                            }
                        }

                        R.id.common_cell2 -> {
                            // Prefills with the hide-can-see config; the choice returns under
                            // request code 105.
                            updateSelect(enterpriseViewModel.personnelInfo.value?.hideConfig!!.hideCanSeeConfig)
                            EnterpriseSelectHybridActivity.startActivity(
                                context as Activity,
                                105
                            )
                        }

                    }
                }
            }
        }
        // Plain row clicks, keyed by item type; each one opens an editor or picker whose result
        // lands in onActivityResult.
        memberAdapter.itemClickListener = { v, itemModel, pos ->
            when (itemModel.itemType) {
                5 -> {
                    // The name must be 1 to 50 characters and may not be empty; the edited text
                    // comes back as request 83.
                    val filter = EditTextFilter().apply {
                        this.title = getString(R.string.my_nickname)
                        this.hint = getString(R.string.input_my_nickname)
                        this.inputText = itemModel.styleText
                        this.inputFilter = "^.{1,50}\$"
                        this.maxLength = 50
                        this.canEmpty = false
                        this.inputFilterTip = getString(R.string.nickname_input_tip)
                    }
                    CommonEditTextActivity.startActivity(
                        this,
                        filter,
                        83
                    )
                }

                7 -> {
                    // Stores the picked time in milliseconds on the model and rewrites only row
                    // 7's text. No rebuild or re-sort is needed because the row already exists.
                    val listener = OnTimeSelectListener { date, _ ->
                        enterpriseViewModel.personnelInfo.value?.entryTime = date.time
                        items.firstOrNull {
                            it.itemType == 7
                        }?.let {
                            it.styleText =
                                TimeUtil.getInstance().getFormatTime(
                                    date.time,
                                    getString(R.string.year_month_day_format1)
                                )
                        }
                        memberAdapter.notifyDataSetChanged()
                    }
                    val timePicker: BasePickerView = TimePickerBuilder(
                        this, listener
                    )
                        .setTitleText(getString(R.string.time_custom_value))
                        .setDate(Calendar.getInstance())
                        .setType(booleanArrayOf(true, true, true, true, true, false))
                        .build()
                    timePicker.show()
                }

                17 -> {
                    // The current text is prefilled only when it is non-empty and differs from the
                    // position_name string. Otherwise the editor starts empty.
                    val oldPosition = itemModel.styleText
                    val filter = EditTextFilter().apply {
                        this.title =
                            getString(R.string.position)
                        this.hint =
                            getString(R.string.please_enter_the_position)
                        this.inputFilterTip =
                            getString(R.string.dep_name_tip)
                        this.inputText =
                            if (oldPosition != getString(R.string.position_name)
                                && !TextUtils.isEmpty(oldPosition)
                            ) {
                                oldPosition
                            } else {
                                ""
                            }
                        this.inputFilter = "^.{1,50}\$"
                        this.maxLength = maxPositionLength
                    }
                    CommonEditTextActivity.startActivity(
                        this,
                        filter
                    )
                }

                11 -> {
                    val message = getString(R.string.supplement_employee_information)
                    // This local items shadows the field; in this branch the name refers to the
                    // two sheet actions, not the rows.
                    val items = arrayListOf(
                        BottomActionItemModel(getString(R.string.edit), 0),
                        BottomActionItemModel(
                            getString(R.string.delete),
                            1, 1
                        )
                    )
                    // EducationItemAction receives the row position and model to perform the
                    // chosen edit or delete.
                    PopBottomActionDialog(
                        this,
                        message,
                        items,
                        EducationItemAction(this, pos, itemModel)
                    ).showAtBottom(window.decorView)
                }

                15,
                13 -> {
                    // Collects the row's file ids, using an empty string for a null id, or an
                    // empty list when the row has no files. The row's type goes along with them.
                    val images = itemModel.image?.run {
                        val list = ArrayList<String>()
                        this.forEach {
                            list.add(it.fileId ?: "")
                        }
                        list
                    } ?: ArrayList()
                    ManageImgsActivity.startActivity(
                        this,
                        images, itemModel.itemType
                    )
                }

                23 -> {
                    val suffix = ARouter.getInstance()
                        .build("/module/work/propertyAddOrSetMemberAuthActivity")
                    // Passes the permission that findOrCreatePermission returns for this row's app
                    // (an empty ApplicationInfo when none is set) and the member's user id. The
                    // edited permission returns as 10731.
                    suffix.withSerializable(
                        "data", itemModel.permissions.findOrCreatePermission(
                            itemModel.appInfo ?: ApplicationInfo(),
                            enterpriseViewModel.personnelInfo.value?.userId
                        )
                    ).withBoolean("extra_choose_data", true)
                        .navigation(this, 10731)
                }

                18 -> {
                    // With no departments set, the holder is replaced by the user's current
                    // departments. Otherwise one selected entry per id is appended to what the
                    // holder already contains, which requires data to be an ArrayList.
                    if (enterpriseViewModel.personnelInfo.value?.departmentIds.isNullOrEmpty()) {
                        selectDepModel.data =
                            BusinessUtil.getInstance().setSelectedModelForDepByUserId(
                                enterpriseViewModel.personnelInfo.value?.userId ?: 0,
                                enterpriseTable
                            )
                    } else {
                        enterpriseViewModel.personnelInfo.value?.departmentIds?.forEach {
                            val department = BusinessUtil.getInstance()
                                .getDepartment(it.toLong(), enterpriseTable)

                            (selectDepModel.data as ArrayList<EnterpriseSelectBaseModel>).add(
                                EnterpriseSelectBaseModel().apply {
                                    this.nickName = department.name
                                    this.avatar = department.logo ?: ""
                                    this.departId = department.id
                                    this.isSelected = true
                                    this.path = department.path
                                    this.itemType = 1
                                }
                            )
                        }
                    }
                    // The selected ids return as request 92.
                    EnterpriseSelectDepartmentActivity.startActivity(
                        this,
                        92, true
                    )
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. Each request code maps to one edit, applied in place to
     * the personnelInfo object and then reflected in the rows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                92 -> {
                    handleDepartmentResult(data)
                }

                // An empty or missing position is ignored. Otherwise both the model and row 17
                // take the new text.
                2146 -> {
                    var position = data?.getStringExtra("extra_content")
                    if (!TextUtils.isEmpty(position)) {
                        enterpriseViewModel.personnelInfo.value?.run {
                            this.position = position
                        }
                        items.firstOrNull {
                            it.itemType == 17
                        }?.let {
                            it.styleText = position ?: ""
                        }
                        memberAdapter.notifyDataSetChanged()
                    }
                }

                // A new name updates both the header label (row 1) and the name row (5).
                83 -> {
                    val name = data?.getStringExtra("extra_content")
                    if (name.isNullOrEmpty()) {
                        return
                    }
                    enterpriseViewModel.personnelInfo.value?.run {
                        this.nickName = name
                    }
                    items.firstOrNull {
                        it.itemType == 1
                    }?.labelText = name
                    items.firstOrNull {
                        it.itemType == 5
                    }?.styleText = name
                    memberAdapter.notifyDataSetChanged()
                }

                105 -> {
                    // Contacts chosen for the hide-can-see list; 106 below does the same for the
                    // no-see list.
                    applyContactSelection(data!!.getSerializableExtra("data") as List<ContactEntity>, 105)
                }

                106 -> {
                    applyContactSelection(data!!.getSerializableExtra("data") as List<ContactEntity>, 106)
                }

                10731 -> {
                    // Non-permission payloads are ignored.
                    val permission = data?.getSerializableExtra("extra_data_model")
                    permission?.run {
                        if (permission is AppPermissionEntity) {
                            enterpriseViewModel.personnelInfo.value?.run {
                                // Replaces the entry with the same permissionType or appends a new
                                // one. If appPermissionList is null, index is -1 and the add does
                                // nothing.
                                var index =
                                    this.appPermissionList?.indexOfFirst {
                                        it.permissionType == permission.permissionType
                                    } ?: -1
                                if (index == -1) {
                                    this.appPermissionList?.add(permission)
                                } else {
                                    this.appPermissionList?.set(
                                        index,
                                        permission
                                    )
                                }
                                // The rebuilt rows are appended without sorting. They still end up
                                // last because 22 and 23 are the highest types.
                                addAppPermissionItems(this)
                                memberAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                // A returned phone is added only if it is not already listed, so duplicates
                // neither reach the model nor create a row.
                10524 -> {
                    val phone = data?.getStringExtra("extra_phone")
                    if (phone != null) {
                        enterpriseViewModel.personnelInfo.value?.contactMobiles?.run {
                            if (!this.contains(phone)) {
                                this.add(phone)
                                items.add(
                                    ItemModel(4).apply {
                                        this.labelText = getString(R.string.personal_phone)
                                        this.styleText = phone
                                    })
                                if (items.size > 1) {
                                    items.sortBy {
                                        it.itemType
                                    }
                                }
                                memberAdapter.setDatas(items)
                            }
                        }
                    }
                }


                // Adds one scanned file. Identify type 6 goes to the contract list and any other
                // type to the certificate list; only that section is rebuilt.
                10526 -> {
                    val frontIcon =
                        (data?.getSerializableExtra("data") as IdentifyBackEntity?)?.frontIcon
                    frontIcon?.let { icon ->
                        enterpriseViewModel.personnelInfo.value?.run {
                            // identify type 6: contract
                            if ((data?.getSerializableExtra("data") as IdentifyBackEntity?)?.identifyType == 6) {
                                this.contractInfoList.add(
                                    PersonnelInfoDto.FileDto().apply {
                                        this.fileId = icon
                                    }
                                )
                                addContractItems(this)
                            } else {
                                this.certificateInfoList.add(
                                    PersonnelInfoDto.FileDto().apply {
                                        this.fileId = icon
                                    }
                                )
                                addCertificateItems(this)
                            }
                            if (items.size > 1) {
                                items.sortBy {
                                    it.itemType
                                }
                            }
                            memberAdapter.setDatas(items)
                        }
                    }
                }

                // Replaces the whole contract or certificate list with the returned file ids. A
                // missing menuType counts as 13, which means contract.
                30130 -> {
                    data?.getSerializableExtra("data")?.run {
                        var type = data.getIntExtra(
                            "menuType",
                            13
                        )
                        var list = this as ArrayList<String>
                        enterpriseViewModel.personnelInfo.value?.run {
                            val cList =
                                ArrayList<PersonnelInfoDto.FileDto>()
                            list.forEach {
                                val file = PersonnelInfoDto.FileDto().apply {
                                    this.fileId = it
                                }
                                cList.add(file)
                            }
                            // menu type 13: contract images, otherwise certificate images
                            if (type == 13) {
                                this.contractInfoList = cList
                                addContractItems(this)
                            } else {
                                this.certificateInfoList = cList
                                addCertificateItems(this)
                            }
                            if (items.size > 1) {
                                items.sortBy {
                                    it.itemType
                                }
                            }
                            memberAdapter.setDatas(items)
                        }
                    }
                }

                // A missing isAdd counts as an add. An edit finds the entry whose JSON equals that
                // of the education row at pendingEducationIndex and replaces it with the returned
                // model.
                30129 -> {
                    val isAdd = data?.getBooleanExtra("isAdd", true) ?: true
                    val model = data?.getSerializableExtra("extra_data_model") as EducationInfoDto
                    enterpriseViewModel.personnelInfo.value?.run {
                        if (isAdd) {
                            this.educationInfoList.add(model)
                        } else {
                            pendingEducationIndex?.let { pos ->
                                this.educationInfoList.withIndex().indexOfFirst {
                                    items[pos].education?.toJson() == it.value.toJson()
                                }.let { index ->
                                    this.educationInfoList[index] = model
                                }
                            }
                            pendingEducationIndex = null
                        }
                        // Rebuilds the education section from the updated list and re-sorts so it
                        // lands between the member rows and the contracts.
                        addEducationItems(this)
                        if (items.size > 1) {
                            items.sortBy {
                                it.itemType
                            }
                        }
                        memberAdapter.setDatas(items)
                    }
                }
            }
        }
    }

    /**
     * Returns early when no "data" extra is present. Otherwise it stores the chosen ids and
     * rewrites only row 18's text.
     */
    private fun handleDepartmentResult(data: Intent?) {
        val departments =
            data!!.getSerializableExtra("data") ?: return
        val tempIds = departments as ArrayList<Long>
        enterpriseViewModel.personnelInfo.value?.departmentIds = tempIds
        // Only departments present in enterpriseTable produce names, so unknown ids add nothing to
        // the text.
        val depsString = enterpriseTable.departments.filter {
            tempIds.contains(it.id)
        }.joinToString("、") {
            it.name
        }

        items.firstOrNull {
            it.itemType == 18
        }?.run {
            // id 0 stands for the enterprise itself
            val depString = if (tempIds.contains(0L)) {
                if (TextUtils.isEmpty(depsString)) {
                    enterpriseTable.enterprise.name
                } else {
                    enterpriseTable.enterprise.name + "、" + depsString
                }
            } else {
                depsString
            }

            this.styleText = depString
        }
        memberAdapter.notifyDataSetChanged()
    }

    /**
     * Clears the holder first, so a failed conversion leaves an empty selection instead of the
     * previous one. Any exception is logged and not rethrown.
     */
    fun updateSelect(list: List<HideCanSeeConfigBean>) {
        try {
            selectBaseModel.data = ArrayList()
            val configList =
                BusinessUtil.getInstance().getConfigDataToSelect(list, enterpriseTable)
            selectBaseModel.data = configList
        } catch (e: Exception) {
            Logger.logWtf(e.toString())
        }
    }

    /**
     * Empties both selection holders when the screen closes, so the next picker session does not
     * start with this member's choices.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectBaseModel.data = ArrayList()
        selectDepModel.data = ArrayList()
    }

    /**
     * Converts the picked contacts into config beans, switches the matching setting on and
     * replaces its config. Any type other than 105 or 106 changes no config but still rebuilds the
     * section.
     */
    private fun applyContactSelection(items: List<ContactEntity>, type: Int) {
        val enterList = BusinessUtil.getInstance().setSelectToConfigFn(items)
        val selectList = ArrayList<HideCanSeeConfigBean>()

        selectList.addAll(enterList)

        enterpriseViewModel.personnelInfo.value?.run {
            when (type) {
                105 -> {
                    this.hideConfig.isHide = true
                    this.hideConfig.hideCanSeeConfig = selectList
                }
                106 -> {
                    this.hideConfig.isNoSee = true
                    this.hideConfig.noSeeConfig = selectList
                }
            }

            // The parameter named items shadows the row list, hence the explicit activity
            // qualifier on each access.
            this@BusinessStaffManageNewActivity.addHideSettingItems(this)
            if (this@BusinessStaffManageNewActivity.items.size > 1) {
                this@BusinessStaffManageNewActivity.items.sortBy {
                    it.itemType
                }
            }

            this@BusinessStaffManageNewActivity.memberAdapter.setDatas(
                this@BusinessStaffManageNewActivity.items
            )
        }
    }

    /**
     * On success, the cached user takes the new position and, when set, the new nickname, and the
     * change is published and stored on IO, then the screen closes. On failure the message is shown.
     */
    fun updateUserInfo(success: Boolean, msg: String?) {
        if (success) {
            /*更新本地本身的用户信息*/
            UserCheckUtils.instance.loadUserOrDefault(
                enterpriseViewModel.personnelInfo.value?.userId
                    ?: 0
            ) { userEntity ->
                userEntity.position =
                    enterpriseViewModel.personnelInfo.value?.position

                // The nickname is copied only when it is non-null; the position is copied even
                // when it is null.
                enterpriseViewModel.personnelInfo.value?.run {
                    this.nickName?.run { userEntity.nickName = this }
                }

                // Publishing and LoadUserAction run on IO in the activity's lifecycle scope, and
                // LoadUserAction receives this coroutine scope.
                lifecycleScope.launch(Dispatchers.IO) {
                    ContactEvent.handleUser(
                        userEntity,
                        EventBus.getDefault()
                    )
                    LoadUserAction(userEntity, this@BusinessStaffManageNewActivity).invoke(this)
                }
            }
        } else {
            ToastUtils.error(msg)
        }
    }

    /**
     * Sets allow-all from whether the current user is the enterprise boss, then loads person
     * permission 801. The result reaches the personPermission observer in getData, which posts
     * EnterpriseSavedEvent.
     */
    fun requestAddressBookPermission() {
        Logger.log("TAG_ZWT_TEXT_1", "\u901a\u8baf\u5f55\u8bbe\u7f6e\u7ba1\u7406\u6743\u9650801===========")
        AddressBookPermissionUtils.instance.setAllowAll(BusinessUtil.getInstance().isEnterpriseBoss())
        permissionViewModel.loadPersonPermission(801)
    }
}
