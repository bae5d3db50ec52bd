/*
 * Shows download records in a list with sticky headers that split finished rows (state 5) from all
 * others. Binding a row fills in its title, path, icon, progress bar and labels. For an unfinished
 * row it also registers a progress listener with the download queue. The listener's callbacks
 * write each new state onto the shared model, update the row only if the holder still shows that
 * record, and re-sort the list on every state other than 1. Queue activity is cached in
 * lastQueueActive and posted over EventBus.
 */
package com.pelnono.work.zenrezo.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileNameNoExtension
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.load
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconImageView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.thirdlib.roundcornerprogressbar.RoundCornerProgressBar
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.work.R
import com.pelnono.work.zenrezo.utils.WorkDownLoadQueueUtil
import com.pelnono.work.zenrezo.utils.WorkMenuUtils
import org.greenrobot.eventbus.EventBus
import zenrezo.state.ResourceEnabledState
import zenrezo.state.ResourceSortState
import app.chat.util.FileIconHelper
import sorting.DownloadOrderComparator
import java.util.ArrayList
import java.util.Collections
import kotlin.concurrent.thread

class WorkDownLoadListAdapter : BaseNormalAdapter<DownLoadFileTable>(
    R.layout.item_work_file_upload_download,
    ArrayList()
), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Last queue-activity value posted over EventBus, so progress ticks can skip posting when
     * nothing has changed.
     */
    private var lastQueueActive = false
    /**
     * Called after each delete with whether the list is now empty.
     */
    private var onEmptyListener: ((Boolean) -> Unit)? = null

    /**
     * Builds an extension label (only when fileExtension returns one), a size label and a state
     * label. It stores downState in the flex layout's tag, which updateItemState compares to
     * decide whether the labels need rebuilding.
     */
    private fun bindLabels(holder: ViewHolder, downLoadModel: DownLoadFileTable) {
        val layout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val labels = arrayListOf<LabelModel>().apply {
            downLoadModel.fileName.fileExtension()?.also {
                add(LabelModel(R.color.gray, it, null))
            }
            add(
                LabelModel(
                    R.color.gray,
                    downLoadModel.fileSize.byte2FitMemorySizeOfFavorites(),
                    null
                )
            )
            add(
                LabelModel(
                    getStateColor(downLoadModel),
                    getStateText(downLoadModel),
                    null
                )
            )
        }
        layout.insertViews(labels)
        layout.tag = downLoadModel.downState
    }

    @SuppressLint("SimpleDateFormat")
    private fun getStateText(model: DownLoadFileTable): String = when (model.downState) {
        1 -> context.getString(R.string.download_ing)
        0 -> context.getString(R.string.download_wait_tip)
        5 -> context.getString(R.string.download_success)
        2 -> context.getString(R.string.download_pause_tip)
        4 -> context.getString(R.string.upload_error_tip)
        else -> ""
    }

    /**
     * States 0, 2, 3 and any other code use gray.
     */
    private fun getStateColor(model: DownLoadFileTable): Int = when (model.downState) {
        1 -> R.color.color_yellow_1
        5 -> R.color.text_color_bluegreen
        4 -> R.color.color_tv_f74
        else -> R.color.gray
    }

    /**
     * Sorts a copy of the current list with DownloadOrderComparator and hands that copy to
     * setData, which replaces the adapter's data.
     */
    private fun sortList() {
        val sortList = arrayListOf<DownLoadFileTable>().apply {
            addAll(list)
            Collections.sort(this, DownloadOrderComparator())
        }
        setData(sortList)
    }

    private fun updateQueueState(updateProgress: Boolean) {
        val isQueueActive = WorkDownLoadQueueUtil.getInstance().hasActiveTasks()
        // Only progress ticks (updateProgress true) skip posting when activity is unchanged. For
        // example, a tick while the queue stays active and lastQueueActive is already true returns
        // here. Every other caller always posts.
        if (lastQueueActive == isQueueActive && updateProgress) {
            return
        }
        val state = ResourceSortState().also {
            it.sortType = 2
            it.multiSelect = isQueueActive
        }
        EventBus.getDefault().post(state)
        lastQueueActive = isQueueActive
    }

    private fun showDeleteConfirm(downLoad: DownLoadFileTable) {
        CommonConfirmDialog(context).apply {
            setTitle(R.string.pop_title_normal)
            setData(R.string.recycle_bin_del_tip)
            setConfirmText(R.string.confirm)
            setSureResponse {
                deleteDownload(downLoad, true)
            }
        }.show()
    }

    private fun deleteDownload(downLoadModel: DownLoadFileTable, isDelLocalPath: Boolean) {
        val state = downLoadModel.downState
        // Finished records (state 5) are not removed from the queue; every other state is.
        if (state != 5) {
            WorkDownLoadQueueUtil.getInstance().removeTask(downLoadModel)
        }
        // Deleting a running download can change queue activity, so the state is posted again.
        if (state == 1) {
            updateQueueState(false)
        }
        list.remove(downLoadModel)
        // The cache file is always deleted. The saved file is deleted only on the confirmed delete
        // path (menu action 3); action 2 keeps it.
        downLoadModel.saveCachePath.deleteFile()
        if(isDelLocalPath){
            downLoadModel.savePath.deleteFile()
        }
        // The database delete runs on a new thread, while the in-memory list and the UI are
        // updated straight away.
        thread {
            TransferDb.instance().downLoadFileDao().delete(downLoadModel)
        }
        onEmptyListener?.invoke(list.isEmpty())
        notifyDataSetChanged()
    }

    private fun attachProgressListener(holder: ViewHolder, downLoadModel: DownLoadFileTable) {
        // Finished records get no progress listener. Listeners are keyed by downId.
        if (downLoadModel.downState == 5) {
            return
        }
        WorkDownLoadQueueUtil.getInstance()
            .putListener(downLoadModel.downId, DownloadProgressListener(holder, downLoadModel))
    }

    private fun showActionPopup(holder: ViewHolder, downLoadModel: DownLoadFileTable) {
        PopBottomActionDialog(
            context,
            downLoadModel.fileName?.getFileNameNoExtension() ?: "",
            WorkMenuUtils.getInstance().getDownloadActions(
                holder.context,
                downLoadModel
            )
        ) {
            // Indices match the entries returned by getDownloadActions: 0 start, 1 pause, 2 remove
            // record, 3 confirm then delete with files.
            when (it) {
                0 -> {
                    // If the partial cache file is gone, readLength is reset to 0 so the task
                    // restarts from the beginning instead of resuming at a stale offset.
                    if(!downLoadModel.saveCachePath.isFileExists()){
                        downLoadModel.readLength = 0
                    }
                    WorkDownLoadQueueUtil.getInstance().startTask(downLoadModel)
                }
                1 -> WorkDownLoadQueueUtil.getInstance().pauseTask(downLoadModel)
                2 -> deleteDownload(downLoadModel, false)
                3 -> showDeleteConfirm(downLoadModel)
            }
        }.showAtBottom(AppManager.instance().getTopActivity()?.window?.decorView)
    }

    override fun bindViewHolder(holder: ViewHolder, item: DownLoadFileTable, position: Int) {
        holder.apply {
            setText(R.id.item_title, item.fileName?.getFileNameNoExtension())
            // The speed subtitle is visible only while downloading (state 1).
            setVisible(R.id.item_sub_title, item.downState == 1)
            // Replaces the external root with "/sdcard". For example, with root
            // "/storage/emulated/0", "/storage/emulated/0/Download/a.pdf" shows as
            // "/sdcard/Download/a.pdf".
            setText(
                R.id.item_transfer_speed,
                "/sdcard${item.savePath?.replace(StoragePaths.externalRootPath(), "")}"
            )
            setVisible(R.id.item_transfer_speed, true)
            // The listener callbacks compare this tag with their own record's downId to detect a
            // holder that has been recycled for another row.
            itemView.tag = item.downId
            getView<IconImageView>(R.id.item_avatar).also {
                // Without a downLoadFilePath, the icon is chosen from the MIME type.
                if (item.downLoadFilePath.isNullOrEmpty()) {
                    it.loadByKey(context.getString(FileIconHelper.getIconByMime(item.mime)))
                }else{
                    it.load(item.downLoadFilePath ?: "")
                }
            }
            // The progress bar is hidden for finished records.
            updateProgressBar(this, item.readLength, item.fileSize, item.downState != 5)

            setClickListener(R.id.item_action) {
                showActionPopup(this, item)
            }
            bindLabels(this, item)
            //添加下载监听
            attachProgressListener(this, item)
        }
    }

    /**
     * Rows with equal ids share a header: 1 is the "completed" group and 0 holds every other
     * state.
     */
    override fun getHeaderId(position: Int): Long {
        return if (list[position].downState == 5) 1 else 0
    }

    /**
     * Throws if parent is null.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent!!.context).inflate(
                R.layout.view_work_transfer_header,
                parent,
                false
            )
        ) { }

    /**
     * The header text follows the same state-5 test as getHeaderId.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val handle = holder!!.itemView.findViewById<TextView>(R.id.tv_head_code)
        if (list[position].downState == 5) {
            handle.setText(R.string.completed)
        } else {
            handle.setText(R.string.transferring)
        }
    }

    fun setOnEmptyListener(listener: ((Boolean) -> Unit)?) {
        this.onEmptyListener = listener
    }

    /**
     * Always writes the new state onto the model. It touches the views only when the holder still
     * shows this record.
     */
    private fun updateItemState(
        downLoadFileTable: DownLoadFileTable,
        holder: ViewHolder,
        downLoadState: Int,
        netSpeed: String
    ) {
        val currentId = holder.itemView.tag as Long
        val isCurrent = currentId == downLoadFileTable.downId
        downLoadFileTable.downState = downLoadState
        // Labels are rebuilt only when a callback's state differs from the one the row's labels
        // show (the queue may have set it on the model already), so repeated progress ticks in
        // state 1 don't re-inflate the label views.
        if (isCurrent && holder.getView<FlexboxLayout>(R.id.item_flex_layout).tag != downLoadState) {
            bindLabels(holder, downLoadFileTable)
        }
        // State 1 shows the network speed in place. Any other state re-sorts the whole list, which
        // moves the row between header groups.
        if (downLoadState == 1) {
            if(isCurrent) {
                holder.setVisible(R.id.item_sub_title, true)
                holder.setText(R.id.item_sub_title, netSpeed)
            }
        }else{
            sortList()
        }
    }

    /**
     * Captures the holder and model at bind time. The holder may later be rebound to another
     * record, which is why the callbacks check itemView.tag.
     */
    private inner class DownloadProgressListener(
        private val holder: ViewHolder,
        private val downLoadModel: DownLoadFileTable
    ) : HttpDownOnNextListener {
        /**
         * Start marks the record as state 0, which uses the waiting text.
         */
        override fun onStart() {
            updateQueueState(false)
            updateItemState(downLoadModel, holder, 0, "")
        }

        /**
         * Completion also posts a ResourceEnabledState with enabled set to true.
         */
        override fun onComplete() {
            updateQueueState(false)
            updateItemState(downLoadModel, holder, 5, "")
            EventBus.getDefault().post(ResourceEnabledState().also {
                it.enabled = true
            })
        }

        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String) {
            // Ignores ticks arriving after a pause (2) or stop (3), so a late tick cannot switch
            // the record back to downloading.
            if (downLoadModel.downState == 2 || downLoadModel.downState == 3) {
                return
            }
            updateQueueState(true)
            // Stores the lengths on the model so a later rebind draws the same progress.
            downLoadModel.readLength = readLength
            downLoadModel.fileSize = countLength
            updateItemState(downLoadModel, holder, 1, netSpeed)
            // The bar is drawn only when the holder still shows this record.
            val currentId = holder.itemView.tag as Long
            if (currentId != downLoadModel.downId) {
                return
            }
            updateProgressBar(holder, readLength, countLength, downLoadModel.downState != 5)
        }

        override fun onStop() {
            updateQueueState(false)
            updateItemState(downLoadModel, holder, 3, "")
        }

        override fun onError(e: Throwable) {
            updateQueueState(false)
            updateItemState(downLoadModel, holder, 4, "")
        }

        override fun onPause() {
            updateQueueState(false)
            updateItemState(downLoadModel, holder, 2, "")
        }
    }

    /**
     * Progress is the fraction readLength / fileSize. For example, 250 of 1000 gives 0.25. A
     * fileSize of 0 or less gives 0 and avoids division by zero.
     */
    fun updateProgressBar(holder: ViewHolder, readLength: Long, fileSize: Long, isShow: Boolean) {
        holder.getView<RoundCornerProgressBar>(R.id.rcbar_transfer_progress).apply {
            holder.setVisible(R.id.rcbar_transfer_progress, isShow)
            this.progress =
                if (fileSize > 0) readLength.toFloat() / fileSize else 0f
        }
    }
}
