/*
 * Top level of the drive list: it reuses ZenreZoListActivity for loading and sets home so the base
 * class treats it as the root. A capacity bar shows capacityValue against quota from
 * WorkZenreZoUtils, and is shown only to enterprise bosses. onCreate starts WorkZenreZoUtils and
 * registers with WxShareUtils, and onDestroy unregisters. A CapacityUpdateEvent on the main thread
 * updates the bar. onResume reloads the level when the isEnabled flag was set.
 */
package com.pelnono.work.zenrezo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.user.utils.WxShareUtils
import com.pelnono.work.R
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.utils.BusinessUtil
import events.CapacityUpdateEvent
import app.logging.Logger
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * 狗网盘
 *
 */
class ZenreZoHomeActivity : ZenreZoListActivity() {

    private fun refreshProgress() {
        // The bar container is shown only when quota is positive; a quota of 0 hides it.
        setContainerProgressVisible(
            WorkZenreZoUtils.getInstance().quota > 0L
        )
        setProgress(
            WorkZenreZoUtils.getInstance().capacityValue,
            WorkZenreZoUtils.getInstance().quota
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateCapacity: CapacityUpdateEvent) {
        Logger.logWarn("sgl", "------------")
        // This updates only the bar values, not whether the container is visible.
        setProgress(
            WorkZenreZoUtils.getInstance().capacityValue,
            WorkZenreZoUtils.getInstance().quota
        )
    }

    override fun getIntentData() {
        super.getIntentData()
        home = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.work_gou_drive)
        refreshProgress()
        mRlCapacity.visibleOrGone(BusinessUtil.getInstance().isEnterpriseBoss())
        findView<View>(com.pelnono.work.R.id.line)?.visibleOrGone(BusinessUtil.getInstance().isEnterpriseBoss())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxShareUtils.getInstance().register(this)
        WorkZenreZoUtils.getInstance().start()
    }

    override fun onDestroy() {
        WxShareUtils.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun  onResume(){
        super.onResume()
        if (WorkZenreZoUtils.getInstance().isEnabled) {
            // The flag is cleared before reloading, so a later resume reloads again only if
            // something sets it anew.
            WorkZenreZoUtils.getInstance().isEnabled = false
            refreshProgress()
            setNetWasConnected()
        }
    }

    /** The network is back: loads this level again. */
    private fun setNetWasConnected() = getData()

    override fun filterItem(fileTable: ResourceTable): Boolean {
        // mimeType 4000 and 1000 entries are kept only for bosses, 2000 is always hidden, and
        // anything else is kept. For example, 3000 shows for everyone.
        return if (fileTable.mimeType == 4000 || fileTable.mimeType == 1000) {
            BusinessUtil.getInstance().isEnterpriseBoss()
        } else {
            fileTable.mimeType != 2000
        }
    }

    companion object {

        /**
         * @param operateType 操作类型
         */
        fun startActivity(
            context: Context,
            model: ResourceTable,
            operateType: Int
        ) {
            // operateType travels under "folder_operate" alongside the model under
            // "extra_data_model".
            val intent = Intent(context, ZenreZoHomeActivity::class.java)
            intent.putExtra("extra_data_model", model)
            intent.putExtra("folder_operate", operateType)
            context.startActivity(intent)
        }
    }
}
