/*
 * startActivity packs the registration, the house, the chat message key and the message type as
 * extras, and getIntentData reads them back with defaults. joining, derived from the type and
 * applyStatus, decides whether the name cell opens the editor and whether Done shows. The editor
 * returns under request code 83 into resident.ownerName. Done checks that name, then join posts
 * the event with the message key and closes.
 */
package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.ImMessageType
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.databinding.ActivityAddResidentBinding
import com.pelnono.componet_zalratec.event.AuditOwnerRegEvent
import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import org.greenrobot.eventbus.EventBus
import zalratec.owner.remote.OwnerServiceClient

/**
 * 业主认证: a registration with a house, opened from its chat message. Invited to a house (916, 918:
 * also the /zalraTec/Owner/InviteResident route, which names no type), the user completes the name
 * and joins (resident/join); the message's bubble then reads as completed (AuditOwnerRegEvent).
 * Other messages (917, 926) show the registration only.
 */
class CommunityOwnerAuthActivity : BaseBindActivity<ActivityAddResidentBinding>() {

    companion object {
        fun startActivity(
            context: Context,
            data: ResidentEntity,
            houseNum: OwnerHouseNumEntity,
            currentMessageId: String?,
            msgType: Int
        ) {
            val intent = Intent(context, CommunityOwnerAuthActivity::class.java)
            intent.putExtra("extra_data_model", data)
            intent.putExtra("data", houseNum)
            intent.putExtra("extra_content", currentMessageId)
            intent.putExtra("msgType", msgType)
            context.startActivity(intent)
        }
    }

    private var resident = ResidentEntity()
    private var houseNum = OwnerHouseNumEntity()
    private var uniqueKey: String? = null
    private var msgType = ImMessageType.IM_OWNER_ADD_RESIDENT

    /** An invitation not yet taken up: the name may be completed and the user join. */
    private val joining get() = (msgType == ImMessageType.IM_OWNER_ADD_RESIDENT || msgType == ImMessageType.IM_PROPERTY_ADD_RESIDENT) && resident.applyStatus != 1

    override fun getLayoutId(): Int = R.layout.activity_add_resident

    override fun getIntentData() {
        super.getIntentData()
        // as? with a fallback turns a missing or other-typed extra into an empty entity instead of
        // throwing.
        resident = intent.getSerializableExtra("extra_data_model") as? ResidentEntity ?: ResidentEntity()
        houseNum = intent.getSerializableExtra("data") as? OwnerHouseNumEntity ?: OwnerHouseNumEntity()
        uniqueKey = intent.getStringExtra("extra_content")
        // Without msgType, the type is an invitation, so joining holds unless applyStatus is
        // already 1.
        msgType = intent.getIntExtra("msgType", ImMessageType.IM_OWNER_ADD_RESIDENT)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // listOfNotNull drops a null part so no stray space appears. Park and 3-201 give "Park
        // 3-201", a null name gives "3-201", and both null give an empty title.
        setHeadTitle(listOfNotNull(houseNum.communityName, houseNum.fullNum).joinToString(" "))
        binding.cellResidentName.setLabelText(R.string.name)
        binding.cellResidentName.setStyleText(resident.ownerName)
        binding.cellResidentPhone.setLabelText(R.string.phone_number)
        binding.cellResidentPhone.setStyleText(resident.phone)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Outside joining, the name cell gets no listener and stays read-only.
        if (!joining) return
        binding.cellResidentName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val filter = EditTextFilter()
                filter.title = getString(R.string.name)
                filter.hint = getString(R.string.input_name)
                filter.inputText = resident.ownerName
                // These limits go to the editor: at most 50 characters and no empty name. Its
                // result comes back under request code 83.
                filter.maxLength = 50
                filter.canEmpty = false
                CommonEditTextActivity.startActivity(this@CommunityOwnerAuthActivity, filter, 83)
            }
        })
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            // TextUtils.isEmpty is true for null and for empty text, so join runs only with a
            // name.
            if (TextUtils.isEmpty(resident.ownerName)) ToastUtils.error(R.string.input_name) else join()
        }
    }

    private fun join() {
        // The house and community ids come from the registration, falling back to the house passed
        // in when either is null.
        val body = mapOf(
            "id" to resident.id, "ownerName" to resident.ownerName, "phone" to resident.phone,
            "houseNumId" to (resident.houseNumId ?: houseNum.id), "communityId" to (resident.communityId ?: houseNum.communityId)
        ).getBody()
        // The Authorization header is the logged-in user's key.
        OwnerServiceClient.joinResident(body, mutableMapOf("Authorization" to App.instance.getUserInfo.key))
            .subscribeBy({
                // A null reply falls back to the local registration, so the event always carries a
                // resident.
                val joined = it ?: resident
                EventBus.getDefault().post(AuditOwnerRegEvent(uniqueKey, joined, 1))
                AppManager.instance().finishActivity(this)
            }, { ToastUtils.error(it) }, isShowLoading = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the name editor is taken; a cancel keeps the old name.
        if (requestCode != 83 || resultCode != Activity.RESULT_OK) return
        // Without data the name becomes null, and Done then asks for a name again.
        resident.ownerName = data?.getStringExtra("extra_content")
        binding.cellResidentName.setStyleText(resident.ownerName)
    }

    /**
     * The Done toolbar shows only while joining, so join is reachable only for an open invitation.
     */
    override fun showBottomToolBar() = joining
}
