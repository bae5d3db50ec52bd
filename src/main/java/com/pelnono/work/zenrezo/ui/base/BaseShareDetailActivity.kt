/*
 * Provides the shared behaviour for a shared-folder detail screen that lists ResourceTable
 * entries. Clicking a folder opens ShareDetailListActivity, and clicking a file opens its media
 * URL in WebActivity. The "more" button of an item stores the item in operateModel and opens a
 * menu to store it up or complain about it. A bottom toolbar offers a complaint about the whole
 * share and batch operation on the adapter's list. Subclasses must assign the lateinit
 * shareDetailAdapter before initValue and bindEventListener run, and should set ownerId,
 * folderName, folderLevel and shareItems.
 */
package com.pelnono.work.zenrezo.ui.base

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.webview.WebActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityShareDetailBinding
import com.pelnono.work.zenrezo.adapter.ZenreZoListAdapter
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.ui.BatchShareOperateActivity
import com.pelnono.work.zenrezo.ui.ShareDetailListActivity
import com.pelnono.work.zenrezo.viewmodel.StoreResViewModel
import app.config.DriveConfig
import app.logging.Logger
import java.text.SimpleDateFormat

abstract class BaseShareDetailActivity : BaseBindActivity<ActivityShareDetailBinding>(),
    OnClickPositionListener<ResourceTable> {


    /**
     * The view model is created on the first read of storeResViewModel and is scoped to this
     * activity.
     */
    private val storeResVMLazy = lazy {
        ViewModelProvider(this).get(StoreResViewModel::class.java)
    }
    val storeResViewModel: StoreResViewModel
        get() = storeResVMLazy.value

    lateinit var shareDetailAdapter: ZenreZoListAdapter

    protected var ownerId: String? = null
    protected var folderName: String? = null
    /**
     * When this is 0, a folder click passes the whole shareItems list onward. At any other level
     * it passes the item's ownerId instead.
     */
    protected var folderLevel: Int = 0
    private lateinit var operateModel: ResourceTable
    /**
     * Holds the complete shared list. Folder sizes are computed from it, so it must hold the
     * folders' child files.
     */
    protected var shareItems = arrayListOf<ResourceTable>() // 全部分享文件

    override fun getLayoutId() = R.layout.activity_share_detail
    override fun showBottomToolBar(): Boolean {
        return true
    }

    @SuppressLint("SimpleDateFormat")
    protected fun showShareInfo(fileNum: Int, endTime: Long) {
        // An endTime of 0 is shown as never expiring. Any other value is formatted as yyyy/MM/dd
        // HH:mm inside the expiry text.
        val expiredTime = if (endTime == 0L) getString(R.string.time_always_value)
        else getString(
            R.string.time_expired_format,
            SimpleDateFormat("yyyy/MM/dd HH:mm").getFormatTime(endTime)
        )
        b.shareDetailTitle.text =
            getString(R.string.share_detail_show_num_time_format, fileNum, expiredTime)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The click handler in bindEventListener matches entries by their text resource id, so a
        // changed text id must also be changed there.
        var items = arrayListOf<BottomMenuEntity>().apply {
            add(
                BottomMenuEntity(
                    drawable = R.string.iconfont_complaint,
                    text = R.string.complaint_link
                )
            )
            add(
                BottomMenuEntity(
                    drawable = R.string.iconfont_mult_choose,
                    text = R.string.batch_operate
                )
            )
        }
        bottomToolBar?.setBottomMenus(items)
    }

    override fun initValue() {
        super.initValue()
        // If the recycler view is not in the layout, the adapter is silently not attached.
        findView<RecyclerView>(R.id.baseRecyclerView)?.let {
            it.init(shareDetailAdapter)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        shareDetailAdapter.setClickListener(this)
        bottomToolBar?.setItemClickListener { view, bottomMenuEntity, position ->
            when (bottomMenuEntity.text) {
                R.string.batch_operate -> { // 批量操作
                    // Passes whatever list the adapter currently holds.
                    BatchShareOperateActivity.startActivity(this, shareDetailAdapter.list)
                }
                R.string.complaint_link -> { // 投诉举报
                    val id = ownerId
                    // With no ownerId the complaint is skipped. The share-level complaint uses
                    // type 3002, while the single-item complaint in the menu uses 3001.
                    if (id != null) {
                        val parseLong = id.toLong()
                        startComplaint(parseLong, folderName, 3002)
                    }
                }
            }
        }
        bindItemClick()
    }

    private fun bindItemClick() {
        shareDetailAdapter.setItemClickListener { view, itemEntity, position ->
            if (itemEntity.isDir) { // 文件夹
                // Top-level folders receive the full shared list. Deeper folders receive the
                // clicked item's own ownerId instead.
                if (folderLevel == 0) {
                    ShareDetailListActivity.startActivity(
                        this, ownerId,
                        shareItems, // 全部例表
                        itemEntity.rid, itemEntity.name, folderName
                    )
                } else {
                    ShareDetailListActivity.startActivity(
                        this,
                        ownerId,
                        itemEntity.ownerId,
                        itemEntity.rid,
                        itemEntity.name,
                        folderName
                    )
                }
            } else { // 文件
                // The file URL is built by appending the item's location to DriveConfig.mediaUrl.
                WebActivity.start(
                    this,
                    itemEntity.name,
                    DriveConfig.mediaUrl + itemEntity.location, false, R.color.white
                )
            }
        }
    }

    // 去投诉
    private fun startComplaint(itemId: Long, name: String?, type: Int) {
        ComplaintStep1Activity.startActivity(
            this,
            itemId,
            type,
            name,
            ""
        )
    }

    // 点击更多操作
    private fun showOperateMenu() {
        val bottomActions: ArrayList<BottomActionItemModel> = arrayListOf()
        // Ids 33 and 34 must match the branches of the when below.
        bottomActions.add(BottomActionItemModel(context.getString(R.string.store_up), 33))
        bottomActions.add(BottomActionItemModel(context.getString(R.string.complaint), 34))
        PopBottomActionDialog(this, operateModel.name ?: context.getString(R.string.operate), bottomActions) {
            when (it) {
                33 -> { // 转存
                    // A folder goes through the batch store with a computed size, while a single
                    // file is stored directly.
                    if (operateModel.isDir) { // 文件夹转存
                        // 计算文件夹的大小
                        val selectedItems: ArrayList<ResourceTable> = arrayListOf()
                        // The folder is wrapped in a one-element list so that storeSelected and
                        // getStoreUpFileSize can be reused.
                        selectedItems.add(operateModel)
                        storeResViewModel.storeSelected(
                            this,
                            selectedItems,
                            getStoreUpFileSize(selectedItems)
                        )
                    } else { // 文件转存
                        storeResViewModel.storeUpData(this, operateModel)
                    }
                }
                34 -> { // 投诉
                    startComplaint(
                        operateModel.rid.toLong(),
                        operateModel.name,
                        3001
                    )
                }
            }
        }.showAtBottom(window.decorView)
    }

    // 计算文件夹大小
    fun getStoreUpFileSize(dataList: ArrayList<ResourceTable>): Long {
        // A folder adds the sizes of every non-folder entry in shareItems whose parentRid is the
        // folder's rid (its files). A file adds its own size. For example, a folder whose matching files are 100
        // and 250 gives 350. An empty list gives 0.
        var size = 0L
        dataList.forEach {
            // Only files whose parentRid equals this folder's rid are counted. Files inside nested
            // subfolders have a different parent and are excluded, and subfolders themselves add
            // nothing.
            if (it.isDir) {
                // 从源例表中过滤文件，取出文件大小
                shareItems.filter { filter ->
                    !filter.isDir && filter.parentRid != null && filter.parentRid == it.rid
                }.forEach { filter ->
                    size += filter.size
                }
            } else {
                size += it.size
            }
        }
        Logger.logWarn("sgl", "size=======$size")
        return size
    }

    // 点击更多操作
    override fun onClickPosition(item: ResourceTable, position: Int) {
        // The item must be stored before the menu opens, because the menu callback reads
        // operateModel when an action is chosen.
        operateModel = item
        showOperateMenu()
    }
}
