/*
 * Keeps one mutable ResidentEntity as the screen's state. getData fills it from the server. Each
 * cell click opens the shared text editor under its own request code, and onActivityResult writes
 * the edited text back into the entity and the cell. Done checks the two required fields in order
 * and only then posts the registration fields again. The server's reply goes back to the caller
 * with RESULT_OK before the screen closes.
 */
package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.databinding.ActivityAddResidentBinding
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import header.HeaderHelper
import zalratec.remote.CommunityRemoteService

/**
 * The owner's registration with a community, opened again (for a result) when the property refused
 * the application, so the owner can apply once more. It shows the registration the server holds for
 * the owner (getOwnerRegisterInfo: its latest), whose name and phone may be corrected, both
 * required; Done sends it again (registerOwner) and returns RESULT_OK.
 */
class CommunityOwnerRegActivity : BaseBindActivity<ActivityAddResidentBinding>() {

    companion object {
        /**
         * Code that callers match in onActivityResult to receive this screen's RESULT_OK and its
         * "extra_data_model" extra.
         */
        const val REQUEST_CODE = 0x0926

        fun startActivityForResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, CommunityOwnerRegActivity::class.java), REQUEST_CODE)
        }
    }

    /**
     * Starts as an empty entity so clicks and the Done check never see null, even if the fetch
     * fails. getData replaces it as a whole, and onActivityResult edits it in place.
     */
    private var register = ResidentEntity()

    override fun getLayoutId(): Int = R.layout.activity_add_resident

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.owner_register_title)
        binding.cellResidentName.setLabelText(R.string.name)
        binding.cellResidentPhone.setLabelText(R.string.phone_number)
    }

    override fun getData() {
        super.getData()
        // A failed fetch only shows a toast and keeps the current entity. A null reply becomes an
        // empty entity, which leaves both cells blank.
        CommunityRemoteService.getOwnerRegisterInfo(null, HeaderHelper.getHeaders()).subscribeBy({
            register = it ?: ResidentEntity()
            binding.cellResidentName.setStyleText(register.ownerName)
            binding.cellResidentPhone.setStyleText(register.phone)
        }, { ToastUtils.error(it) })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        binding.cellResidentName.setOnClickListener(object : SingleClickListener() {
            // The name opens under request code 83 with plain text input and maxLength 50.
            override fun onSingleClick(v: View) = edit(83, R.string.name, R.string.input_name, register.ownerName, InputType.TYPE_CLASS_TEXT, 50)
        })
        binding.cellResidentPhone.setOnClickListener(object : SingleClickListener() {
            // The phone opens under 84 with a phone keypad and maxLength 11. onActivityResult
            // relies on these two codes differing.
            override fun onSingleClick(v: View) = edit(84, R.string.phone_number, R.string.register_et_phone_hint, register.phone, InputType.TYPE_CLASS_PHONE, 11)
        })
    }

    /** Opens the common text editor for one field, its answer coming back as [requestCode]. */
    private fun edit(requestCode: Int, title: Int, hint: Int, text: String?, type: Int, length: Int) {
        val filter = EditTextFilter()
        filter.title = getString(title)
        filter.hint = getString(hint)
        filter.inputText = text
        filter.inputType = type
        filter.maxLength = length
        // Both fields are required, in step with the Done check on an empty name or phone.
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter, requestCode)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            // Name is checked before phone. With both empty, only the name prompt shows and
            // nothing is sent.
            when {
                TextUtils.isEmpty(register.ownerName) -> ToastUtils.error(R.string.input_name)
                TextUtils.isEmpty(register.phone) -> ToastUtils.error(R.string.register_et_phone_hint)
                else -> sendAgain()
            }
        }
    }

    private fun sendAgain() {
        // houseNumId, communityId and residentType cannot be edited here, so they are sent exactly
        // as getData received them.
        val body = mapOf(
            "ownerName" to register.ownerName, "phone" to register.phone, "houseNumId" to register.houseNumId,
            "communityId" to register.communityId, "residentType" to register.residentType
        ).getBody()
        CommunityRemoteService.registerOwner(body, HeaderHelper.getHeaders()).subscribeBy({
            // The result is set before finishing so the caller's onActivityResult sees RESULT_OK.
            // On error the screen stays open for another try.
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_data_model", it))
            AppManager.instance().finishActivity(this)
        }, { ToastUtils.error(it) }, isShowLoading = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves the field unchanged. Otherwise the returned text, possibly null,
        // replaces the field as is, and any other request code is ignored.
        if (resultCode != Activity.RESULT_OK) return
        val value = data?.getStringExtra("extra_content")
        when (requestCode) {
            83 -> {
                register.ownerName = value
                binding.cellResidentName.setStyleText(value)
            }
            84 -> {
                register.phone = value
                binding.cellResidentPhone.setStyleText(value)
            }
        }
    }

    override fun showBottomToolBar() = true
}
