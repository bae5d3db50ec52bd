/*
 * Registers or edits one member of a school class and returns the outcome as an activity result. A
 * caller starts it through a companion startActivityForResult, which packs the resident and the
 * isOwner and isModify flags as extras. getIntentData unpacks them, and initView sets the title
 * and prefills the form. On submit, the two flags pick one of three SchoolManagerClient calls.
 * Only a success sets RESULT_OK and finishes; a failure shows a toast and keeps the form open.
 */
package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import zalratec.remote.SchoolManagerClient

/**
 * A school class's member registration: a new member under the class teacher (request 10721), or
 * an edit of one (request 1, the edited entity comes back in "extra_data_model").
 */
open class SchoolClassResidentRegActivity : BaseActivity() {

    companion object {
        /**
         * Both flags default to false, so a call without them starts a new-member registration
         * under the given resident.
         */
        fun startActivityForResult(activity: Activity, resident: ResidentEntity, isOwner: Boolean = false, isModify: Boolean = false) {
            val intent = Intent(activity, SchoolClassResidentRegActivity::class.java)
                .putExtra("extra_data_model", resident)
                .putExtra("isOwner", isOwner)
                .putExtra("isModify", isModify)
            activity.startActivityForResult(intent, if (isModify) 1 else 10721)
        }
    }

    /** The resident edited, or (for a new member) the class teacher the member is registered under. */
    private var resident: ResidentEntity? = null
    private var isOwner = false
    private var isModify = false

    private val nameInput by lazy { findViewById<EditText>(R.id.et_reg_name) }
    private val phoneInput by lazy { findViewById<EditText>(R.id.et_reg_phone) }

    override fun getLayoutId(): Int = R.layout.activity_school_class_reg

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra, or one that is not a ResidentEntity, leaves resident null instead of
        // throwing, as in the new-owner start.
        resident = intent.getSerializableExtra("extra_data_model") as? ResidentEntity
        isOwner = intent.getBooleanExtra("isOwner", false)
        isModify = intent.getBooleanExtra("isModify", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A title extra takes priority; otherwise the resident's name is used, which for a new
        // member is the teacher's name and not the member's.
        setHeadTitle(intent.getStringExtra("title") ?: resident?.ownerName)
        if (isModify) {
            nameInput.setText(resident?.ownerName)
            phoneInput.setText(resident?.phone)
        }
        findViewById<android.view.View>(R.id.btn_reg_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        val name = nameInput.text.toString().trim()
        // Only the name is required; the phone is trimmed but may be empty and is sent as it is.
        if (name.isEmpty()) {
            ToastUtils.error(R.string.input_name)
            return
        }
        val phone = phoneInput.text.toString().trim()
        // Every request sends the key from App.instance.getUserInfo as its Authorization header.
        val headers = mapOf("Authorization" to App.instance.getUserInfo.key)
        val edited = resident
        // The branches are tried in order, so an edit whose resident extra was missing falls
        // through to the add branches instead of failing.
        when {
            // The edit changes the passed entity in place, sends it to the owner or the resident
            // update depending on isOwner, and returns that same entity under extra_data_model.
            isModify && edited != null -> {
                edited.ownerName = name
                edited.phone = phone
                (if (isOwner) SchoolManagerClient.updateOwner(edited.getBody(), headers)
                else SchoolManagerClient.updateResident(edited.getBody(), headers))
                    .subscribeBy({ done(Intent().putExtra("extra_data_model", edited)) }, { ToastUtils.error(it) })
            }
            // A new owner takes its house and community from the houseId and extra_community_id
            // extras, and the result holds whatever addOwner emits. Any other new member is sent
            // as a one-item batch whose ownerId, houseNumId and communityId are copied from the
            // resident; its result intent is empty.
            isOwner -> SchoolManagerClient.addOwner(
                mapOf(
                    "ownerName" to name, "phone" to phone, "houseNumId" to intent.getStringExtra("houseId"),
                    "communityId" to intent.getStringExtra("extra_community_id")
                ).getBody(), headers
            ).subscribeBy({ done(Intent().putExtra("extra_data_model", it)) }, { ToastUtils.error(it) })
            else -> SchoolManagerClient.addBatchByEstate(
                listOf(
                    mapOf(
                        "ownerName" to name, "phone" to phone, "ownerId" to edited?.id,
                        "houseNumId" to edited?.houseNumId, "communityId" to edited?.communityId
                    )
                ).getBody(), headers
            ).subscribeBy({ done(Intent()) }, { ToastUtils.error(it) })
        }
    }

    private fun done(result: Intent) {
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}

/** The class teacher's registration: a new one for a class (request 10521), or an edit (request 1). */
class SchoolClassOwnerRegActivity : SchoolClassResidentRegActivity() {

    companion object {
        fun startActivityForResult(activity: Activity, owner: ResidentEntity) {
            val intent = Intent(activity, SchoolClassOwnerRegActivity::class.java)
                .putExtra("extra_data_model", owner)
                .putExtra("isOwner", true)
                .putExtra("isModify", true)
            activity.startActivityForResult(intent, 1)
        }

        /**
         * No resident is passed here, so the title extra names the screen and submit takes the
         * addOwner branch, reading the ids put in this intent.
         */
        fun startActivityForResult(activity: Activity, communityId: String?, houseId: String?, title: String) {
            val intent = Intent(activity, SchoolClassOwnerRegActivity::class.java)
                .putExtra("extra_community_id", communityId)
                .putExtra("houseId", houseId)
                .putExtra("title", title)
                .putExtra("isOwner", true)
            activity.startActivityForResult(intent, 10521)
        }
    }
}
