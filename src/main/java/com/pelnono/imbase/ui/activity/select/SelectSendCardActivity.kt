/*
 * Lets the user pick contacts to send as a card, capped by the maxLength the caller passes.
 * Building the list is left to the inherited getConstactDataList.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity

class SelectSendCardActivity : BaseSelectFriendActivity() {

    companion object {
        fun startActivity(activity: Activity, requestCode: Int, maxSelectNum: Int) {
            activity.startActivityForResult(Intent(activity, SelectSendCardActivity::class.java).apply {
                this.putExtra("maxLength", maxSelectNum)
            }, requestCode)
        }
    }

    override fun assemblyData() {
        getConstactDataList()
    }

    override fun getIntentData() {
        super.getIntentData()
        // The launcher always sets maxLength, so the inherited default only applies to other
        // callers.
        max = intent.getIntExtra("maxLength", max)
    }

}
