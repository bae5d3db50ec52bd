/*
 * Lets a user review and batch-edit the residents of one house. It loads the resident list for the
 * HouseNumEntity passed in the intent and keeps only residents whose residentType is 8. It then
 * splits them into those with and without an avatar. The view model's editable flag decides which
 * of the two lists the adapter shows and which bottom menu appears. Row taps open a text editor, a
 * delete confirmation or the camera queue, and their results update the shared lists in place
 * before the list is redrawn. The finish button sends both lists in one batch update and closes
 * the screen once that completes.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.Permission
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_zalratec.activity.MutiUserCameraQueueActivity
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.viewmodel.CommunityViewModel
import com.pelnono.thirdlib.kaluadapter.decoration.SpaceDecoration
import com.pelnono.work.R
import com.pelnono.work.adapter.BatchEditUserAdapter
import com.pelnono.work.databinding.ActivityWorkMutiModifyUserInfoBinding
import com.pelnono.work.viewmodel.WorkMutiModifyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.feedback.RefreshEvent
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class WorkMutiModifyUserInfoActivity :
    Hilt_WorkMutiModifyUserInfoActivity<ActivityWorkMutiModifyUserInfoBinding, WorkMutiModifyViewModel>() {

    /**
     * NUMBER and NAME are the values operate takes, recording which field a returned text edit is
     * written to.
     */
    val NUMBER: Int = 0  //修改学生账号

    val NAME: Int = 1   //修改学生名称

    /**
     * Set in getIntentData; getData reads its id, so getIntentData must run first.
     */
    protected lateinit var houseNumBody: HouseNumEntity

    /**
     * Holds the filtered residents; hadShootArr and waitShootArr hold the same objects, so a field
     * changed through one list is seen through the others.
     */
    var residentLists: ArrayList<ResidentEntity> = ArrayList()

    var bottomMenus = ArrayList<BottomMenuEntity>()

    @Inject
    lateinit var batchEditUserAdapter: BatchEditUserAdapter

    val communityViewModel by viewModels<CommunityViewModel>()

    /**
     * 已上传人脸图片数据
     */
    var hadShootArr: ArrayList<ResidentEntity> = ArrayList()

    /**
     * 未上传人脸图片列表
     */
    var waitShootArr: ArrayList<ResidentEntity> = ArrayList()

    /**
     * The row last tapped; it is the target of delete and of number or name edits.
     */
    var clickResidentEntity: ResidentEntity? = null

    /**
     * Stays -1 until a text edit is started, then NUMBER or NAME.
     */
    var operate = -1

    companion object {
        /**
         * Passes houseNumBody under "extra_data_model", the key getIntentData reads back.
         */
        fun startActivityForResult(activity: Activity, houseNumBody: HouseNumEntity) {
            val intent = Intent(activity, WorkMutiModifyUserInfoActivity::class.java)
            intent.putExtra("extra_data_model", houseNumBody)
            activity.startActivity(intent)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or of another type.
        houseNumBody = intent.getSerializableExtra("extra_data_model") as HouseNumEntity
    }

    override fun getData() {
        super.getData()
        communityViewModel.getResidentList(houseNumBody.id)
    }

    override fun initValue() {
        super.initValue()
        communityViewModel.getResidentListLiveData()
            .observe(this) {
                // A null or empty result only shows the empty view; the three lists keep their
                // previous contents.
                if (it.isNullOrEmpty()) {
                    b.baseEmptyView.setState(EmptyView.Status.NO_DATA)
                } else {
                    // Only residents with residentType 8 are kept; the split by avatar comes
                    // after.
                    val unHavePic = it.filter { resident ->
                        resident.residentType == 8
                    }
                    residentLists.clear()
                    residentLists.addAll(unHavePic)
                    b.baseEmptyView.setState(EmptyView.Status.DISMISS)
                    hadShootArr.clear()
                    hadShootArr.addAll(unHavePic.filter { !TextUtils.isEmpty(it.ownerAvatar) })
                    waitShootArr.clear()
                    waitShootArr.addAll(unHavePic.filter { TextUtils.isEmpty(it.ownerAvatar) })
                    // Shows whichever list matches the current editable state.
                    refreshList()
                }
            }
        // After a delete result, the tapped resident is removed from the list on screen and from
        // residentLists, and a RefreshEvent is posted on the default EventBus.
        communityViewModel.getDeleteResidentLiveData().observe(this) {
            if (clickResidentEntity != null) {
                val currentList = getCurrentDatList()
                currentList.remove(clickResidentEntity)
                residentLists.remove(clickResidentEntity)
                batchEditUserAdapter.setData(currentList)
                EventBus.getDefault().post(RefreshEvent())
            }
        }
        // Editable shows residents with avatars and only the finish button; not editable shows
        // residents without avatars plus the batch-shoot menu entry. bottomMenus is cleared first
        // so entries don't pile up on repeated toggles.
        viewModel.editableLiveData.observe(this) {
            bottomMenus.clear()
            if (it) {   //可编辑界面
                initBottomToolBar()
                if (isEmptyData(hadShootArr)) return@observe
                batchEditUserAdapter.setData(hadShootArr)
            } else { //不可编辑界面
                if (isEmptyData(waitShootArr)) return@observe
                bottomMenus.addAll(
                    arrayListOf(
                        BottomMenuEntity(
                            R.string.iconfont_select_all,
                            R.string.batch_shot_face_picture
                        )
                    )
                )
                initBottomToolBar()
                batchEditUserAdapter.setData(waitShootArr)
            }
        }
        // Any batch update result dismisses the dialog and closes the screen, whatever its value.
        communityViewModel.getBatchUpdateLiveData().observe(this) {
            dismissDialog()
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.batch_modify_user_info)
        b.setViewModel(viewModel)
        b.baseRecyclerView.init(batchEditUserAdapter)
        b.baseRecyclerView.addItemDecoration(SpaceDecoration())
        // Opens the text editor prefilled with the number, limited to 50 characters with a numeric
        // keyboard; operate is set to NUMBER so the returned text goes into number.
        batchEditUserAdapter.numberClickListener = {
            clickResidentEntity = it
            operate = NUMBER
            val filter = EditTextFilter()
            filter.maxLength = 50
            filter.title = "输入学号"
            filter.hint = App.instance.getString(
                R.string.input_edit_format,
                filter.title
            )
            filter.inputText = it.number
            filter.inputType = EditorInfo.TYPE_CLASS_NUMBER
            CommonEditTextActivity.startActivity(this@WorkMutiModifyUserInfoActivity, filter)
        }
        // Same as the number editor but for ownerName, with the default input type.
        batchEditUserAdapter.ownerNameClickListener = {
            clickResidentEntity = it
            operate = NAME
            val filter = EditTextFilter()
            filter.maxLength = 50
            filter.title = "输入账号"
            filter.hint = App.instance.getString(
                R.string.input_edit_format,
                filter.title
            )
            filter.inputText = it.ownerName
            CommonEditTextActivity.startActivity(this@WorkMutiModifyUserInfoActivity, filter)
        }
        // Residents without an id are ignored and no dialog appears; the delete request is sent
        // only after the user confirms.
        batchEditUserAdapter.actionClickListener = setActionClickListener@{
            val id = it.id ?: return@setActionClickListener
            clickResidentEntity = it
            val commonConfirmDialog = CommonConfirmDialog(this)
            commonConfirmDialog.setData(getString(R.string.sure_to_delete, it.ownerName))
            commonConfirmDialog.setConfirmText(R.string.sure)
            commonConfirmDialog.setSureResponse {
                communityViewModel.deleteResident(id)
            }
            commonConfirmDialog.show()
        }
        // Clears b64code, then, once storage permission is granted, opens the camera queue for
        // this one resident with mode 2 if it has no avatar and mode 1 otherwise.
        batchEditUserAdapter.faceClickListener = {
            it.b64code = null
            this@WorkMutiModifyUserInfoActivity.checkPermission(
                {
                    if (TextUtils.isEmpty(it.ownerAvatar)) {
                        MutiUserCameraQueueActivity.startActivity(
                            this@WorkMutiModifyUserInfoActivity,
                            2,
                            arrayListOf(it),
                            false
                        )
                    } else {
                        MutiUserCameraQueueActivity.startActivity(
                            this@WorkMutiModifyUserInfoActivity,
                            1,
                            arrayListOf(it),
                            false
                        )
                    }
                },
                *Permission.STORAGE
            )
        }

    }

    /**
     * Makes the same choice as getCurrentDatList: hadShootArr when editable, waitShootArr
     * otherwise.
     */
    private fun refreshList() {
        if (viewModel.editable.get()) {
            batchEditUserAdapter.setData(hadShootArr)
        } else {
            batchEditUserAdapter.setData(waitShootArr)
        }
    }

    /**
     * Besides returning emptiness, this sets the empty view's state and, when empty, empties the
     * adapter.
     */
    private fun isEmptyData(data: ArrayList<ResidentEntity>): Boolean {
        // An empty list shows the empty view and is also passed to the adapter, so no stale rows
        // remain.
        if (data.isEmpty()) {
            b.baseEmptyView.setState(EmptyView.Status.NO_DATA)
            batchEditUserAdapter.setData(data, false)
            return true
        }
        b.baseEmptyView.setState(EmptyView.Status.DISMISS)
        return false
    }

    /**
     * Returns the list itself, not a copy, so removing from it changes the list the adapter holds.
     */
    fun getCurrentDatList(): ArrayList<ResidentEntity> {
        return if (viewModel.editable.get()) {
            hadShootArr
        } else {
            waitShootArr
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Menu items are matched by their resolved text; only the batch-shoot entry acts, sending
        // the whole waitShootArr to the camera queue.
        getBottomToolBar()?.setItemClickListener { _, entity, _ ->
            when (getString(entity.text)) {
                getString(R.string.batch_shot_face_picture) -> {//批量录入
                    this@WorkMutiModifyUserInfoActivity.checkPermission({
                        MutiUserCameraQueueActivity.startActivity(
                            this,
                            2, waitShootArr, false
                        )
                    }, *Permission.STORAGE)
                }
            }
        }
        // Sends every resident in both lists, edited or not, in one batch update.
        getBottomToolBar()?.setBtnActionListener {
            val storageResidents = ArrayList<ResidentEntity>()
            storageResidents.addAll(waitShootArr)
            storageResidents.addAll(hadShootArr)
            communityViewModel.batchUpdateResidents(storageResidents)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent, such as from a cancelled screen, changes nothing.
        data ?: return
        // Request 2146 writes "extra_content" into the field chosen by operate; if operate is
        // still -1, no field changes but the list is still redrawn.
        if (requestCode == 2146) {
            if (operate == NUMBER) {
                clickResidentEntity?.number = data.getStringExtra("extra_content")
            } else if (operate == NAME) {
                clickResidentEntity?.ownerName = data.getStringExtra("extra_content")
            }
            refreshList()
        } else if (requestCode == 100085) {
            // Request 100085 parses the returned JSON into a list of residents.
            val singleResidentList = data.getStringExtra("extra_data_model")
                ?.fromJson(object : TypeToken<List<ResidentEntity>>() {}.type) as List<ResidentEntity>
            if (singleResidentList.isEmpty()) return
            // Residents without an id are skipped. When several returned entries share an id, the
            // last one wins: entries with id "7" and avatars A then B give resident 7 avatar B.
            residentLists.forEach { resident ->
                if (TextUtils.isEmpty(resident.id)) return@forEach
                val filterList = singleResidentList.filter {
                    resident.id.equals(it.id)
                }
                if (filterList.isNullOrEmpty()) return@forEach
                resident.ownerAvatar = filterList.last().ownerAvatar
            }
            // Pushing residentLists back into the live data reruns the list observer, which splits
            // the residents again by avatar, so a resident who just got an avatar moves from
            // waitShootArr to hadShootArr.
            communityViewModel.getResidentListLiveData().value = residentLists
        }
    }

    /**
     * The toolbar is always shown, with the finish button even when bottomMenus is empty.
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Uses whatever bottomMenus holds at call time, so callers fill it before calling.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.setBtnText(R.string.finish)
        getBottomToolBar()?.setBottomMenus(bottomMenus)
        getBottomToolBar()?.notifyMenuAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_muti_modify_user_info
    }

    override fun getVModel(): Class<WorkMutiModifyViewModel> {
        return WorkMutiModifyViewModel::class.java
    }
}
