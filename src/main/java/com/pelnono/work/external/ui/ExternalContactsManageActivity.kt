/*
 * Lets the user pick a staff member and opens ExternalPrincipalActivity for that person. A click
 * on the row launches EnterpriseSelectStaffActivity with request code 87. Only an OK result
 * carrying that code is passed on to handleContactResult.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityExternalContactsManageBinding
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
import java.util.ArrayList

class ExternalContactsManageActivity :
    BaseBindActivity<ActivityExternalContactsManageBinding>() {

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, ExternalContactsManageActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Uses only the first contact in "data"; a null intent or an empty list would throw here.
     */
    private fun handleContactResult(data: Intent?) {
        val selectedContacts = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
        val userId = selectedContacts[0].id
        ExternalPrincipalActivity.startActivity(this, userId)
    }

    override fun bindEventListener() {
        // The final argument 87 is the request code, and it must match the check in
        // onActivityResult.
        b.checkGroup.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val checkGroup = v as CommonCellRowView
                EnterpriseSelectStaffActivity.startActivity(
                    context as Activity,
                    0,
                    null,
                    false,
                    true,
                    87
                )
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle("外部联系人管理")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_external_contacts_manage
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 87) {
            handleContactResult(data)
        }
    }
}
