/*
 * Shows the details of one share: a header with the icon, name and labels for the file extension
 * and expiry, and a list of view and download records. The share arrives as a serialized intent
 * extra that startActivity puts in and getIntentData reads back. The bottom toolbar opens the QR
 * code or cancels the share, and the second toolbar picks a record filter, edits the expiry or
 * copies the link. A changed expiry or a cancelled share is posted on EventBus as a ShareState
 * with type 2 or 3.
 */
package com.pelnono.work.zenrezo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileNameNoExtension
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.visibility
import com.pelnono.base.listener.CallBackForTime
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityShareLogDetailBinding
import com.pelnono.work.zenrezo.adapter.ShareRecordLogDetailAdapter
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.model.entity.base.ViewsRecordsBean
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.zenrezo.utils.WorkMenuUtils
import com.pelnono.work.zenrezo.viewmodel.ShareResViewModel
import app.config.DriveConfig
import dagger.hilt.android.AndroidEntryPoint
import zenrezo.state.ShareState
import org.greenrobot.eventbus.EventBus
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import javax.inject.Inject
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class ShareRecordLogDetailActivity : Hilt_ShareRecordLogDetailActivity<ActivityShareLogDetailBinding>() {

    /**
     * Filter chosen in the dialog: 0 for all records, 1 for viewed, 2 for downloaded. These match
     * the ids in bottomActions and the cases in getTabTitleRes.
     */
    private var selectedType = 0
    @Inject
    lateinit var shareRecordLogDetailAdapter: ShareRecordLogDetailAdapter

    /**
     * Starts empty and is replaced in getIntentData. The expiry callback and the event posting
     * both change or read this same instance.
     */
    var shareModel = ZenreZoShareModel()

    private val viewModelLazy = lazy { ViewModelProvider(this).get(ShareResViewModel::class.java) }
    /**
     * Options for the filter dialog, added in initValue.
     */
    private val bottomActions = arrayListOf<BottomActionItemModel>()

    companion object {
        fun startActivity(context: Context, shareModel: ZenreZoShareModel) {
            val intent = Intent(context, ShareRecordLogDetailActivity::class.java)
            // The model must be Serializable, because getIntentData reads it back with
            // getSerializableExtra under the same key.
            intent.putExtra("extra_data_model", shareModel)
            context.startActivity(intent)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // If the extra is missing, the screen falls back to an empty model instead of failing.
        shareModel = (intent.getSerializableExtra("extra_data_model")
            ?: ZenreZoShareModel()) as ZenreZoShareModel
    }

    override fun getLayoutId(): Int = R.layout.activity_share_log_detail

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val actionMenu = arrayListOf<BottomMenuEntity>()
        actionMenu.add(
            BottomMenuEntity(
                drawable = R.string.iconfont_name_login,
                text = R.string.see_qr_title
            )
        )
        actionMenu.add(
            BottomMenuEntity(
                drawable = R.string.iconfont_cancel,
                text = R.string.cancel_share
            )
        )
        // The bottom toolbar click handler matches on these text resources, so their text must
        // stay in step with the branches in bindEventListener.
        bottomToolBar?.setBottomMenus(actionMenu)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Second-toolbar items are matched by their drawable resource, while bottom-toolbar items
        // are matched by text.
        secondToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            when (bottomMenuEntity.drawable) {
                R.string.iconfont_term_of_validity -> {
                    WorkMenuUtils.getInstance().showExpiryDialog(
                        this,
                        shareModel.sharedId ?: "",
                        shareModel.ownerId,
                        object : CallBackForTime {
                            override fun backTime(time: Long) {
                                // The new expiry is stored on the local model, and status is reset
                                // to 0, before the labels are redrawn so the expiry label shows
                                // the new date.
                                shareModel.endtime = time
                                shareModel.status = 0
                                bindLabels(shareModel)
                                // 2: validity period changed
                                postShareEvent(2)
                            }

                        })
                    Logger.logWarn("sgl", "修改有效期")
                }
                R.string.iconfont_copy -> {
                    // The share link is the configured base URL followed by the share signature.
                    // The QR branch below builds it the same way.
                    val link = DriveConfig.shareUrl + shareModel.signature
                    Logger.logWarn("sgl", "复制链接")
                    WorkZenreZoUtils.getInstance().copyShareLink(
                        this,
                        link,
                        shareModel
                    )
                }
                R.string.iconfont_select -> {
                    Logger.logWarn("sgl", "筛选")
                    showFilterDialog()
                }
            }
        }
        bottomToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            when (bottomMenuEntity.text) {
                R.string.cancel_share -> {
                    Logger.logWarn("sgl", "取消分享")
                    cancelShare()
                }
                R.string.see_qr_title -> {
                    Logger.logWarn("sgl", "查看二维码")
                    val link = DriveConfig.shareUrl + shareModel.signature
                    FileShareQrActivity.startActivity(this, link, shareModel)
                }
            }
        }
    }

    private fun cancelShare() {
        val listShareId = arrayListOf<String>()
        // With no sharedId the list stays empty and nothing is sent, so the tap does nothing.
        shareModel.sharedId?.let { listShareId.add(it) }
        if (listShareId.isNotEmpty())
            shareResViewModel.confirmCancelShare(this, listShareId, App.instance.getUserInfo.id)
    }

    /**
     * Any value other than 1 or 2 falls back to the all-records title.
     */
    private fun getTabTitleRes() = when (selectedType) {
        1 -> {
            R.string.viewed_records
        }
        2 -> {
            R.string.download_records
        }
        else -> {
            R.string.all_records_text
        }
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val actionMenu = arrayListOf<BottomMenuEntity>()
        actionMenu.add(
            BottomMenuEntity(
                drawable = R.string.iconfont_select,
                text = getTabTitleRes()
            )
        )
        secondToolBar?.setBottomMenus(actionMenu)
    }

    private val shareResViewModel: ShareResViewModel
        get() = viewModelLazy.value

    @SuppressLint("CheckResult")
    private fun loadViewRecords() {
        // The stream runs again from the model's full record list each time, so a filter change
        // never narrows a list that was already filtered.
        io.reactivex.Flowable.fromIterable(shareModel.viewsRecords)
            // the download filter keeps only records that were downloaded
            .filter { selectedType != 2 || with(it) { downloads > 0 } }
            .toSortedList { o1, o2 -> o2.lastViewTime.compareTo(o1.lastViewTime) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                shareRecordLogDetailAdapter.setData(it as ArrayList<ViewsRecordsBean>)
                // An empty result shows the no-data state, and otherwise the empty view is
                // dismissed.
                findViewById<EmptyView>(R.id.baseEmptyView)?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
            }
    }

    override fun initValue() {
        super.initValue()
        bottomActions.add(BottomActionItemModel(getString(R.string.all_records_text), 0))
        bottomActions.add(BottomActionItemModel(getString(R.string.viewed_records), 1))
        bottomActions.add(BottomActionItemModel(getString(R.string.download_records), 2))

        // The RecyclerView is given the adapter before the first load, so setData has a list to
        // fill.
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(shareRecordLogDetailAdapter)
        // A delete result means confirmCancelShare succeeded. Listeners are told before this
        // screen closes.
        shareResViewModel.deleteResult.observe(this) {
            // 3: share cancelled
            postShareEvent(3)
            finish()
        }
        // The first load uses selectedType 0, so every record is shown.
        loadViewRecords()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(shareModel.title)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setEmptyMsg(R.string.share_record_empty_tip)
        bindShareInfo(shareModel)
    }

    private fun bindShareInfo(model: ZenreZoShareModel) {
        b.ivShareLogDetailIcon.load(
            "",
            if (model.isDir) R.drawable.icon_folder_default else WorkZenreZoUtils.getInstance()
                .getFileIcon(model.title, "", 0, "")
        )

        b.shareLogDetailName.text = model.title?.getFileNameNoExtension()
        bindLabels(model)
        // The summary formats three values: the number of records, the view count and the download
        // count.
        b.tvShareLogDownNum.text = getString(
            R.string.share_record_total_data_format,
            model.viewsRecords?.size,
            model.views,
            model.downs
        )
        // The summary line is shown only when there is at least one record.
        b.tvShareLogDownNum.visibility(model.viewsRecords?.isNotEmpty() == true)
    }

    @SuppressLint("SimpleDateFormat")
    fun bindLabels(model: ZenreZoShareModel) {
        val labels = arrayListOf<LabelModel>()
        // A directory gets no extension label, and a file whose title has no extension gets none
        // either.
        if (!model.isDir) {
            model.title.fileExtension()?.let {
                labels.add(LabelModel(R.color.gray, it, null))
            }
        }
        labels.add(
            LabelModel(
                R.color.color_yellow_1,
                if (model.endtime.toInt() == 0) getString(R.string.time_always_value) else getString(
                    R.string.time_custom_title_format,
                    SimpleDateFormat("yyyy/MM/dd").getFormatTime(model.endtime)
                ),
                null
            )
        )

        b.fileFlexLayout.insertViews(labels)
    }

    /**
     * 二级菜单
     */
    override fun showSecondToolbar() = true

    private fun showFilterDialog() {
        val menuDialog = PopBottomActionDialog(
            this@ShareRecordLogDetailActivity,
            getString(R.string.select),
            bottomActions
        ) { type ->
            if (selectedType != type) {
                selectedType = type
                initSecondToolbar()
                loadViewRecords()
            }
        }
        menuDialog.showAtBottom(this.window.decorView)
    }

    /**
     * Sends the current shareModel with a change type on the default EventBus. In this screen, 2
     * means the expiry changed and 3 means the share was cancelled.
     */
    fun postShareEvent(modifyType: Int) {
        val eventShareType = ShareState()
        eventShareType.shareType = modifyType
        eventShareType.shareModel = shareModel
        EventBus.getDefault().post(eventShareType)
    }
}
