/*
 * Shows a screen with two entries that each open the external manage list for one customer; the
 * customer id arrives as the "chatId" extra and is read in getIntentData, and which entry was
 * tapped picks the list mode that is passed on.
 */
package com.pelnono.work.external.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityExternalManageBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExternalSetManageActivity :
    Hilt_ExternalSetManageActivity<ActivityExternalManageBinding>() {
    /**
     * Holds the "chatId" extra read in getIntentData. It stays empty when the extra is absent, and
     * that empty id is still passed on to the list screen.
     */
    var customerId: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_external_manage
    }

    override fun bindEventListener() {
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The external collaborator entry sends mode 1. The manager entry, the only other
                // bound view, sends mode 0.
                ExternalManageListActivity.startActivity(
                    context,
                    customerId, if(v.id == R.id.external_collaborator)1 else 0
                )
            }
        }, b.externalCollaborator,b.externalManager)
    }

    override fun getIntentData() {
        // The click listener reads customerId only when a click happens, so the value stored here
        // is the one that gets forwarded.
        customerId = intent.getStringExtra("chatId") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.external_action_manage)
    }


    companion object {
        const val REQUEST_CODE: Int = 11003
        /**
         * Writes the id under the same "chatId" key that getIntentData reads. The screen is
         * started without a request code, so it returns no result.
         */
        fun startActivity(context: Context, customerId: String) {
            val intent = Intent(context, ExternalSetManageActivity::class.java)
            intent.putExtra("chatId", customerId)
            context.startActivity(intent)
        }
    }
}
