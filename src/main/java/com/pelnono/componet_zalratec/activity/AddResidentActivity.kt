/*
 * Collects the name and phone by launching CommonEditTextActivity from each cell with request code
 * 83 or 84, and onActivityResult stores the returned extra_content and shows it in that cell.
 * startActivityForResult and getIntentData must use the same extra keys for the community, house
 * and resident type. Done posts these with registerType 1 to CommunityRemoteService.addResident
 * and passes the reply back under extra_data_model.
 */
package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.databinding.ActivityAddResidentBinding
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import zalratec.remote.CommunityRemoteService

/**
 * 手动添加住户: a resident of one house registered by hand, its name (required) and phone; Done
 * saves it on the server and returns RESULT_OK to the residents screen, which reloads its list.
 */
class AddResidentActivity : Hilt_AddResidentActivity<ActivityAddResidentBinding>() {

    companion object {
        /**
         * A caller's onActivityResult tells this screen's result apart by this request code.
         */
        const val REQUEST_CODE = 10821

        fun startActivityForResult(activity: Activity, communityId: String?, houseNum: HouseNumEntity, residentType: Int) {
            val intent = Intent(activity, AddResidentActivity::class.java)
            intent.putExtra("extra_community_id", communityId)
            intent.putExtra("extra_data_model", houseNum)
            intent.putExtra("residentType", residentType)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private var communityId: String? = null
    /**
     * This stays an empty HouseNumEntity when the extra is missing or of another type, because the
     * as? cast then yields null. In that case houseNum.id is whatever that class defaults to.
     */
    private var houseNum = HouseNumEntity()
    /**
     * The default is 1 both here and in getIntExtra, so a caller that passes no type registers
     * type 1.
     */
    private var residentType = 1
    /**
     * Only onActivityResult sets name and phone, so they stay null until the user confirms an
     * edit.
     */
    private var name: String? = null
    private var phone: String? = null

    override fun getLayoutId(): Int = R.layout.activity_add_resident

    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        houseNum = intent.getSerializableExtra("extra_data_model") as? HouseNumEntity ?: HouseNumEntity()
        residentType = intent.getIntExtra("residentType", 1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.external_add_byhand)
        binding.cellResidentName.setLabelText(R.string.name)
        binding.cellResidentPhone.setLabelText(R.string.phone_number)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        binding.cellResidentName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val filter = EditTextFilter()
                filter.title = getString(R.string.name)
                filter.hint = getString(R.string.input_name)
                filter.inputText = name
                filter.maxLength = 50
                filter.canEmpty = false
                filter.inputFilterTip = getString(R.string.nickname_input_tip)
                // Request code 83 marks the name editor's result. The non-empty rule and the
                // 50-character limit travel to the editor in filter.
                CommonEditTextActivity.startActivity(this@AddResidentActivity, filter, 83)
            }
        })
        binding.cellResidentPhone.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val filter = EditTextFilter()
                filter.title = getString(R.string.phone_number)
                filter.hint = getString(R.string.register_et_phone_hint)
                filter.inputText = phone
                filter.inputType = InputType.TYPE_CLASS_PHONE
                filter.maxLength = 11
                filter.canEmpty = false
                // Request code 84 marks the phone editor's result, kept apart from 83 so
                // onActivityResult knows which cell to fill.
                CommonEditTextActivity.startActivity(this@AddResidentActivity, filter, 84)
            }
        })
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            // Only the name is required; the phone may be left out.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.error(R.string.input_name)
            } else {
                addResident()
            }
        }
    }

    private fun addResident() {
        // residentType is the caller's value, and the map holds null for a phone that was never
        // entered.
        val body = mapOf(
            "ownerName" to name, "phone" to phone, "houseNumId" to houseNum.id,
            "communityId" to communityId, "residentType" to residentType, "registerType" to 1
        ).getBody()
        // The Authorization header carries the signed-in user's key from App.instance.
        CommunityRemoteService.addResident(body, mutableMapOf("Authorization" to App.instance.getUserInfo.key))
            .subscribeBy({
                setResult(Activity.RESULT_OK, Intent().putExtra("extra_data_model", it))
                AppManager.instance().finishActivity(this)
            }, { ToastUtils.error(it) }, isShowLoading = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor leaves the stored value and the cell unchanged.
        if (resultCode != Activity.RESULT_OK) return
        val value = data?.getStringExtra("extra_content")
        when (requestCode) {
            83 -> {
                name = value
                binding.cellResidentName.setStyleText(value)
            }
            84 -> {
                phone = value
                binding.cellResidentPhone.setStyleText(value)
            }
        }
    }

    /**
     * No file is picked or uploaded on this screen, so these base-class hooks do nothing.
     */
    override fun chooseFileSuccess(filePath: String) {
    }

    override fun onUploadSuccess(uploadId: String?) {
    }

    override fun showBottomToolBar() = true
}
