/*
 * Shows the share records of one resource, named by the folder_id extra, newest first, and lets
 * the user act on each record from a bottom menu. Records arrive from shareResVm.shareRecords.
 * They are filtered to this prId and sorted by dateline on the io scheduler, then written into
 * listData and shareLogAdapter on the main thread. listData is also edited in place by ShareState
 * events from EventBus, by the expiry-dialog callback and by a list returned in onActivityResult,
 * and these paths push the updated list back into the adapter. A tap saves the chosen model and
 * its position first, because the menu actions read operateShareModel and operateListPosition
 * after the dialog opens.
 */
package com.pelnono.work.zenrezo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.listener.CallBackForTime
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.work.R
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.zenrezo.utils.WorkMenuUtils
import app.config.DriveConfig
import zenrezo.state.ShareState
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * Implements OnClickPositionListener so that shareLogAdapter reports a tapped record together with
 * its position.
 */
open class ShareRecordListActivity : Hilt_ShareRecordListActivity(), OnClickPositionListener<ZenreZoShareModel> {

    private var prId: String? = null
    private var title: String? = null
    /**
     * Index of the last tapped record, -1 until the first tap; the expiry callback writes the
     * updated model back at this index.
     */
    private var operateListPosition = -1
    /**
     * Menu items cached by getShareActions after the first build, so their strings are resolved
     * only once.
     */
    private var shareActions = java.util.ArrayList<BottomActionItemModel>()

    companion object {
        fun startActivity(context: Context, prId: String?, title: String?) {
            val intent = Intent(context, ShareRecordListActivity::class.java)
            intent.putExtra("folder_id", prId)
            intent.putExtra("extra_title", title)
            context.startActivity(intent)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        shareLogAdapter.setClickListener(this)
        // Any toolbar item opens the batch screen with the adapter's current list; the toolbar
        // holds only the batch-operate entry added in initBottomToolBar.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            BatchShareRecordListActivity.startActivity(this, shareLogAdapter.list)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menus = java.util.ArrayList<BottomMenuEntity>()
        menus.add(
            BottomMenuEntity(R.string.iconfont_mult_choose, R.string.batch_operate)
        )
        bottomToolBar?.setBottomMenus(menus)
    }

    override fun getData() {
        super.getData()
        // Skips the load when no folder_id was passed, the same case in which getIntentData calls
        // finish.
        if (prId != null) {
            shareResVm.loadShareRecords(enterpriseTable.id, prId!!)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        prId = intent.getStringExtra("folder_id")
        title = intent.getStringExtra("extra_title")
        if (prId == null) {
            // finish only schedules the close; setup calls that follow still run, which is why
            // getData checks prId again.
            finish()
        }
    }

    @SuppressLint("CheckResult")
    override fun observeData() {
        super.observeData()
        // Each emission is filtered and sorted again and replaces whatever listData held.
        shareResVm.shareRecords.observe(this) {
            subscribeShareRecords(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results with request code 21425 are handled; a non-null
            // extra_data_list replaces listData wholesale, and a missing one leaves it as is.
            if (requestCode == 21425) {
                val shareList =
                    data?.getSerializableExtra("extra_data_list") as java.util.ArrayList<ZenreZoShareModel>?
                if (shareList != null) {
                    listData.clear()
                    listData.addAll(shareList)
                    shareLogAdapter.setData(listData)
                    updateEmptyState(listData.isEmpty())
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread, so listData and the adapter are changed on the UI thread. Type 3
     * removes the matching record by equality, type 2 swaps in the posted model for the first
     * record with the same sharedId, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateShareEvent: ShareState) {
        if (updateShareEvent.shareType == 3) {
            listData.remove(updateShareEvent.shareModel)
            shareLogAdapter.setData(listData)
            updateEmptyState(listData.isEmpty())
        } else if (updateShareEvent.shareType == 2) {
            // size is the last index, so 0..size covers every record; an empty list gives 0..-1
            // and the loop body never runs.
            val size = listData.size - 1
            for (i in 0..size) {
                if (listData[i].sharedId == updateShareEvent.shareModel?.sharedId) {
                    listData[i] = updateShareEvent.shareModel!!
                    // The adapter is refreshed only on a match, so a type-2 event for an unknown
                    // sharedId changes nothing.
                    shareLogAdapter.setData(listData)
                    break
                }
            }
        }
    }

    override fun onClickPosition(t: ZenreZoShareModel, position: Int) {
        operateShareModel = t
        operateListPosition = position // 更新选中的索引
        // 弹出底部操作菜单
        val shareActions = getShareActions()
        // The branches below handle the action numbers 0 to 4, the same numbers given to the items
        // in getShareActions.
        PopBottomActionDialog(this, t.title ?: "", shareActions) { action ->
            when (action) {
                0 -> {
                    // The link is DriveConfig.shareUrl with the record's signature appended; the
                    // QR branch builds it the same way.
                    val shareUrl =
                        DriveConfig.shareUrl + operateShareModel.signature
                    WorkZenreZoUtils.getInstance()
                        .copyShareLink(this@ShareRecordListActivity, shareUrl, operateShareModel) {
                            ToastUtils.success(R.string.share_copy_board_tip)
                        }
                }

                1 -> {
                    // 二维码分享
                    val shareUrl =
                        DriveConfig.shareUrl + operateShareModel.signature
                    FileShareQrActivity.startActivity(
                        this,
                        shareUrl, operateShareModel
                    )
                }

                2 -> {
                    // An empty string is passed when sharedId is null.
                    WorkMenuUtils.getInstance().showExpiryDialog(
                        this,
                        operateShareModel.sharedId ?: "",
                        operateShareModel.ownerId,
                        object : CallBackForTime {
                            override fun backTime(expiryTime: Long) {
                                // On a new expiry the record takes the returned time and status 0
                                // and is stored back at operateListPosition, the index saved when
                                // the menu opened.
                                operateShareModel.endtime = expiryTime
                                operateShareModel.status = 0
                                listData[operateListPosition] = operateShareModel
                                shareLogAdapter.setData(listData)
                            }

                        }
                    )
                }

                4 -> {
                    // A record without view records shows a toast instead of opening the log
                    // screen.
                    if (operateShareModel.viewsRecords.isNullOrEmpty()) {
                        ToastUtils.success(R.string.no_share_recode)
                    } else {
                        ShareRecordLogDetailActivity.startActivity(
                            this,
                            operateShareModel
                        )
                    }
                }

                3 -> share(false)
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * Builds the five items on the first call and returns the same list afterwards. They are added
     * as copy link, QR code, validity, view log and cancel, but their numbers run 0, 1, 2, 4, 3,
     * so the log entry carries 4 and cancel carries 3.
     */
    private fun getShareActions(): ArrayList<BottomActionItemModel> {
        if (shareActions.isEmpty()) {
            shareActions.add(BottomActionItemModel(getString(R.string.copy_link), 0))
            shareActions.add(
                BottomActionItemModel(
                    getString(R.string.see_qr_title),
                    1
                )
            )
            shareActions.add(
                BottomActionItemModel(
                    getString(R.string.modify_share_link_validity),
                    2
                )
            )
            shareActions.add(
                BottomActionItemModel(
                    getString(R.string.see_share_log),
                    4
                )
            )
            shareActions.add(
                BottomActionItemModel(
                    getString(R.string.cancel_share),
                    3,
                    1
                )
            )
        }
        return shareActions
    }

    private fun subscribeShareRecords(list: ArrayList<ZenreZoShareModel>) {
        Logger.logWarn("sgl", "---------------------" + list.size + ",prId====" + prId)
        // Keeps records whose prId equals this screen's prId and sorts them by dateline in
        // descending order, because the comparator compares the second record to the first;
        // datelines 100, 300, 200 come out 300, 200, 100. Errors go to an empty handler, so the
        // shown list stays unchanged.
        io.reactivex.Flowable.fromIterable(list)
            .filter { recordModel ->
                return@filter recordModel.prId == prId
            }
            .toSortedList { recordModel, childTable ->
                return@toSortedList childTable.dateline.compareTo(recordModel.dateline)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                showShareRecords(data)
            }, {
            })
    }

    /**
     * Refills listData in place rather than replacing it, so the event handler and the menu
     * callbacks, which index into listData, see the new records.
     */
    private fun showShareRecords(dataList: List<ZenreZoShareModel>) {
        Logger.logWarn("sgl","dataList=====${dataList.size}")
        listData.clear()
        listData.addAll(dataList)
        shareLogAdapter.setData(listData)
        updateEmptyState(listData.isEmpty())
    }
}
