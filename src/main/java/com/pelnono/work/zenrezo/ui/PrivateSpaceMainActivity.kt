/*
 * Marks the app as being inside the private space for as long as this list screen exists. It
 * starts the screen with the folder, password and operation type packed as intent extras, and
 * shows the exit tip when the view is set up.
 */
package com.pelnono.work.zenrezo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.utils.ToastUtils
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.zenrezo.db.table.ResourceTable

/**
 * 私密空间
 *
 */
class PrivateSpaceMainActivity : ZenreZoListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here and cleared in onDestroy, so the flag stays true for this activity's whole
        // lifetime.
        WorkApp.instance.enterPrivateSpace = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ToastUtils.success(R.string.exit_private_space_style_tip)
        pendingRefresh = true
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the flag is already false while the base screen tears
        // down.
        WorkApp.instance.enterPrivateSpace = false
        super.onDestroy()
    }

    companion object {
        fun startActivity(
            context: Context,
            resourceTable: ResourceTable,
            psw: String?,
            operateType: Int
        ) {
            context.startActivity(
                Intent(
                    context, PrivateSpaceMainActivity::class.java
                ).apply {
                    // The keys extra_data_model, folder_operate and psw must match what the
                    // receiving screen reads; psw may be null.
                    putExtra("extra_data_model", resourceTable)
                    putExtra("folder_operate", operateType)
                    putExtra("psw", psw)
                }
            )
        }
    }
}
