/*
 * Hosts an upload list fragment and a download list fragment as two tabs of a view pager, and
 * keeps the toolbar's right-hand menu in step with the visible tab and its transfer state. Toolbar
 * clicks are matched by the clicked entry's top text against iconfont strings, then routed to the
 * fragment at the current tab index and to the matching queue singleton. All menu builders share
 * headEntities, clearing and refilling it before handing it to the toolbar. ResourceSortState
 * events arrive on the main thread and refresh the menu only when their sortType matches the
 * visible tab.
 */
package com.pelnono.work.zenrezo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityZenrezoTransferHomeBinding
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoDownLoadFileListFragment
import com.pelnono.work.zenrezo.ui.fragment.ZenreZoUploadFileListFragment
import com.pelnono.work.zenrezo.utils.WorkDownLoadQueueUtil
import com.pelnono.work.zenrezo.utils.WorkUploadQueueUtil
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zenrezo.state.ResourceSortState

@AndroidEntryPoint
class ZenreZoTransferHomeActivity : Hilt_ZenreZoTransferHomeActivity<ActivityZenrezoTransferHomeBinding>() {
    /**
     * Index 0 holds the upload fragment and index 1 the download fragment; the tab layout's
     * current index is used directly to pick from this list, and the tab 0 and tab 1 checks
     * elsewhere rely on this order.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Backing list for the toolbar's right menu; each builder clears it first, so only one set of
     * entries exists at a time.
     */
    private val headEntities = ArrayList<HeadEntity>()

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ZenreZoTransferHomeActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zenrezo_transfer_home
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initValue() {
        super.initValue()
        fragments.add(ZenreZoUploadFileListFragment())
        fragments.add(ZenreZoDownLoadFileListFragment())

        val cn = resources.getStringArray(R.array.transfer_tab_list)
        // The titles from transfer_tab_list are passed together with the fragments list built just
        // above.
        b.tabLayout.setViewPager(b.viewPager, cn, this, fragments)

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.transfer_list)
        // Starts with the idle menu (clear finished plus start all) until a tab selection or a
        // state event reports active transfers.
        updateHeadMenu(false)
    }


    override fun registeredEventBus() {
        super.registeredEventBus()
        // This registration is what lets event() below receive ResourceSortState posts.
        EventBus.getDefault().register(this)
    }

    /**
     * 清除已完成
     **/
    private fun clearCompleted() {
        // The upload fragment asks through a dialog and the download fragment confirms deletion; a
        // fragment of any other type gets nothing.
        val fragment = fragments[getCurrentTab2()]
        if (fragment is ZenreZoUploadFileListFragment) {
            fragment.showClearFinishedDialog()
        } else if (fragment is ZenreZoDownLoadFileListFragment) {
            fragment.confirmDeleteFinished()
        }

    }

    private fun setBatchMode(isDoBatchOperate: Boolean) {
        // Batch mode locks paging and tab switching, so the current index, and with it the
        // fragment receiving batch commands, stays fixed until cancel is pressed.
        b.viewPager.setScroll(!isDoBatchOperate)
        b.tabLayout.setViewPager(b.viewPager, !isDoBatchOperate)
        updateRightMenu(isDoBatchOperate)
        val fragment = fragments[getCurrentTab2()]
        if (fragment is ZenreZoUploadFileListFragment) {
            fragment.setDoOperate(isDoBatchOperate)
        } else if (fragment is ZenreZoDownLoadFileListFragment) {
            fragment.enterBatchMode(isDoBatchOperate)
        }

    }

    private fun getCurrentTab2(): Int {
        return b.tabLayout.currentTab
    }

    private fun updateRightMenu(isBatchOperate: Boolean) {
        // In batch mode the menu is only a cancel entry; otherwise updateHeadMenu rebuilds and
        // pushes headEntities itself, and the push below sends the same list again.
        headEntities.clear()
        if (isBatchOperate) {
            headEntities.add(HeadEntity(R.string.cancel, R.string.iconfont_cancel))
        } else {
            updateHeadMenu(
                if (getCurrentTab2() == 0)
                    WorkUploadQueueUtil.getInstance().isUploading() else
                    WorkDownLoadQueueUtil.getInstance().hasActiveTasks()
            )
        }
        toolbar?.setRightList(headEntities)

    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // On tab 0 the menu offers pause all while uploads are running; any other position
                // uses the download queue's active-task state.
                updateHeadMenu(
                    if (position == 0)
                        WorkUploadQueueUtil.getInstance().isUploading() else
                        WorkDownLoadQueueUtil.getInstance().hasActiveTasks()
                )
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // An entry whose top text matches none of the five iconfont strings is ignored.
        toolbar?.setItemClickListener { _, headEntity, _ ->
            val topTX = headEntity.topTX
            if (topTX == getString(R.string.iconfont_empty_completed)) {

                clearCompleted()
            } else if (topTX == getString(R.string.iconfont_mult_choose)) { // 批量选择

                setBatchMode(true)
            } else if (topTX == getString(R.string.iconfont_all_star)) {
                // 全部开始

                startAllTasks()
            } else if (topTX == getString(R.string.iconfont_all_stop)) {
                // 全部暂停
                pauseAllTasks()
            } else if (topTX == getString(R.string.iconfont_cancel)) {
                setBatchMode(false)
            }
        }
    }

    /**
     * 当前 页面对应 fragment
     * 全部暂停
     **/
    private fun pauseAllTasks() {
        // The whole queue is paused first, then the fragment's items are marked paused so the list
        // shows the change.
        val fragment = fragments[getCurrentTab2()]
        if (fragment is ZenreZoUploadFileListFragment) {
            WorkUploadQueueUtil.getInstance().pauseAll()
            fragment.setAllUploadState(false)
        } else if (fragment is ZenreZoDownLoadFileListFragment) {
            WorkDownLoadQueueUtil.getInstance().pauseAll()
            fragment.setAllDownloadState(false)
        }
    }

    private fun startAllTasks() {
        // When offline it returns early with an error toast, leaving both the queue and the list
        // unchanged.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        val fragment = fragments[getCurrentTab2()]
        if (fragment is ZenreZoUploadFileListFragment) {
            WorkUploadQueueUtil.getInstance().startAll(true)
            fragment.setAllUploadState(true)
        } else if (fragment is ZenreZoDownLoadFileListFragment) {
            WorkDownLoadQueueUtil.getInstance().startAllOperate(true)
            fragment.setAllDownloadState(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(updateEvent: ResourceSortState) {
        Logger.logWarn("sgl", "更新状态。。。。。。。。。")
        // sortType 2 is tied to tab 1 (download) and sortType 1 to tab 0 (upload); an event for
        // the hidden tab is dropped, so sortType 1 while tab 1 is showing changes nothing.
        // multiSelect is passed on as the transferring flag.
        if (updateEvent.sortType == 2 && getCurrentTab2() == 1) {
            Log.e("sgl", "更新下载状态===" + updateEvent.multiSelect)
            updateHeadMenu(updateEvent.multiSelect)
        } else if (updateEvent.sortType == 1 && getCurrentTab2() == 0) {
            Log.e("sgl", "上传===" + updateEvent.multiSelect)
            updateHeadMenu(updateEvent.multiSelect)
        }
    }

    /**
     * Always builds exactly two entries: clear finished first, then pause all when isTransferIng
     * is true or start all when it is false; for example, false gives clear finished followed by
     * start all.
     */
    public fun updateHeadMenu(isTransferIng: Boolean) {
        Logger.logWarn("sgl", "======" + isTransferIng)
        headEntities.clear()

        val iconfontEmptyCompleted = getString(R.string.iconfont_empty_completed);
        val cleanUpFinish = getString(R.string.clean_up_finish);
        headEntities.add(HeadEntity(iconfontEmptyCompleted, cleanUpFinish))
        if (isTransferIng) {

            val iconfontAllStop = getString(R.string.iconfont_all_stop);
            val allPause = getString(R.string.all_pause);
            headEntities.add(HeadEntity(iconfontAllStop, allPause))
        } else {

            val iconfontAllStar = getString(R.string.iconfont_all_star);
            val allStart = getString(R.string.all_start);
            headEntities.add(HeadEntity(iconfontAllStar, allStart))
        }
        toolbar?.setRightList(headEntities)
    }

}
