/*
 * Shows upload records in a RecyclerView with sticky headers that split them into transferring and
 * completed sections, and keeps each row in step with the upload queue. Binding a row registers an
 * UploadTransferListener with WorkUploadQueueUtil. Its callbacks set the model's uploadState on
 * the UI thread and refresh labels and progress only while the row's itemView tag still holds that
 * upload's id. Any state other than uploading re-sorts the list. The action menu starts, pauses or
 * deletes an upload, and changes in whether the queue is busy are posted on EventBus as a
 * ResourceSortState.
 */
package com.pelnono.work.zenrezo.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileNameNoExtension
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.load
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconImageView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.thirdlib.roundcornerprogressbar.RoundCornerProgressBar
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.utils.WorkMenuUtils
import com.pelnono.work.zenrezo.utils.WorkUploadQueueUtil
import zenrezo.state.ResourceEditableState
import zenrezo.state.ResourceSortState
import app.chat.util.FileIconHelper
import app.logging.Logger
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import sorting.UploadOrderComparator
import java.util.ArrayList
import java.util.Collections

class WorkUploadFileListAdapter : BaseNormalAdapter<UploadFileTable>(
    R.layout.item_work_file_upload_download, ArrayList<UploadFileTable>()), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The last queue-busy value posted by postUploadingState, used to skip repeat posts during
     * progress callbacks.
     */
    private var lastUploading = false
    /**
     * Receives true when a delete leaves the list empty; set through setEmptyListener.
     */
    private var onEmptyChanged: ((Boolean) -> Unit)? = null

    /**
     * A completed upload (state 4) is not removed from the queue; every other state is. The busy
     * flag is then posted without the change check, the database delete runs off the main thread,
     * and the row leaves the in-memory list before the empty callback and the full refresh.
     */
    private fun deleteUploadFile(uploadModel: UploadFileTable) {
        if (uploadModel.uploadState != 4) {
            WorkUploadQueueUtil.instance.removeUpload(uploadModel)
        }
        postUploadingState(isUpdateProgress = false)
        thread {
            EnterpriseDb.instance().uploadFileDao().delete(uploadModel)
        }
        list.remove(uploadModel)
        onEmptyChanged?.invoke(list.isEmpty())
        notifyDataSetChanged()
    }

    // upload states: 0 waiting, 1 uploading, 2 paused, 3 failed, 4 completed
    private fun getStateColor(uploadModel: UploadFileTable): Int {
        // Waiting (0), paused (2) and unknown states all fall back to gray.
        return when (uploadModel.uploadState) {
            1 -> R.color.color_yellow_1
            3 -> R.color.color_tv_f74
            4 -> R.color.text_color_bluegreen
            else -> R.color.gray
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun getStateText(uploadModel: UploadFileTable): String {
        // An unknown state gives an empty label text.
        return when (uploadModel.uploadState) {
            0 -> context.getString(R.string.upload_wait_tip)
            1 -> context.getString(R.string.uploading_text)
            2 -> context.getString(R.string.download_pause_tip)
            3 -> context.getString(R.string.upload_error_tip)
            4 -> context.getString(R.string.upload_success)
            else -> ""
        }
    }

    /**
     * Runs after each state change except uploading, so a row can move between the transferring
     * and completed sections. The order itself comes from UploadOrderComparator.
     */
    private fun sortList() {
        Logger.logWarn("sgl", "更新数据。。。。。。。。。。   ")
        Collections.sort(list, UploadOrderComparator())
        notifyDataSetChanged()
    }

    private fun postUploadingState(isUpdateProgress: Boolean) {
        val uploading = WorkUploadQueueUtil.instance.isUploading()
        // Progress callbacks post only when the busy flag has changed; other callers always post.
        // For example, a run of progress updates while the queue stays busy posts at most once.
        if (lastUploading == uploading && isUpdateProgress) return
        // sortType is 1, and multiSelect carries whether the queue is uploading.
        EventBus.getDefault().post(ResourceSortState().apply {
            sortType = 1
            multiSelect = uploading
        })
        lastUploading = uploading
    }

    /**
     * Builds chips for the extension (only when fileExtension returns one), the size and the
     * state. It stores the state in the flexbox tag so updateUploadState can tell whether the
     * chips are stale.
     */
    private fun bindLabels(holder: ViewHolder, item: UploadFileTable) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val labels = ArrayList<LabelModel>()
        item.fileName.fileExtension()?.let {
            labels.add(LabelModel(R.color.gray, it, null))
        }
        labels.add(LabelModel(R.color.gray, item.fileSize.byte2FitMemorySizeOfFavorites(), null))
        labels.add(LabelModel(getStateColor(item), getStateText(item), null))
        flexboxLayout.insertViews(labels)
        flexboxLayout.tag = item.uploadState
    }

    private fun startTransfer(holder: ViewHolder, uploadModel: UploadFileTable) {
        // Completed uploads get no listener, so they receive no further callbacks.
        if (uploadModel.uploadState == 4) return
        WorkUploadQueueUtil.instance.addListener(uploadModel.uploadId,UploadTransferListener(holder, uploadModel))
    }

    private fun showActionMenu(holder: ViewHolder, uploadModel: UploadFileTable) {
        // The title is the file name without its extension, or empty if there is no name. The
        // menu's indexes map to start (0), pause (1) and delete (2).
        val dialog = PopBottomActionDialog(holder.context, uploadModel.fileName?.getFileNameNoExtension()?:"", WorkMenuUtils.instance.getUploadActions(holder.context, uploadModel)) {
            when (it) {
                0 -> {
                    // The listener is registered before queueing so the row receives the upload's
                    // callbacks.
                    startTransfer(holder, uploadModel)
                    WorkUploadQueueUtil.instance.checkNetworkAndUpload(uploadModel)
                }
                1 -> {
                    WorkUploadQueueUtil.instance.pauseUpload(uploadModel, true)
                }
                2 -> deleteUploadFile(uploadModel)
            }

        }
        // Anchored to the top activity's decor view, which may be null if there is no top
        // activity.
        dialog.showAtBottom(AppManager.instance().topActivity?.window?.decorView)
    }

    override fun getHeaderId(position: Int): Long {
        // Completed uploads get header id 1 and all others get 0, which gives two sections.
        return if (list[position].uploadState == 4) 1 else 0
    }

    override fun bindViewHolder(holder: ViewHolder, item: UploadFileTable, position: Int) {

        holder.setText(R.id.item_title, item.fileName?.getFileNameNoExtension())
        // The subtitle holds the speed text, so it is shown only while uploading.
        holder.setVisible(R.id.item_sub_title, item.uploadState == 1)
        holder.setText(R.id.item_transfer_speed, item.uploadPath)
        // The item_transfer_speed view is reused to show the upload path and is hidden when the
        // path is empty.
        holder.setVisible(R.id.item_transfer_speed, !item.uploadPath.isNullOrEmpty())
        // Records which upload this recycled row currently shows. Listener callbacks compare
        // against it before touching the row's views.
        holder.itemView.tag = item.uploadId
        updateProgress2(holder, item.uploadSize, item.fileSize, item.uploadState != 4)

        val icon = holder.getView<IconImageView>(R.id.item_avatar)
        // Without a local path, the icon is looked up by MIME type through a string key; otherwise
        // it is loaded from the path.
        if (item.filePath.isNullOrEmpty()) {
            icon.loadByKey(holder.context.getString(FileIconHelper.instance.getIconByMime(item.fileMime)))
        } else {
            icon.load(item.filePath ?: "")
        }

        startTransfer(holder, item)
        bindLabels(holder, item)
        holder.setClickListener(R.id.item_action) {
            showActionMenu(holder, item)
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val headerId = holder!!.itemView.findViewById<TextView>(R.id.tv_head_code)
        // Uses the same state test as getHeaderId, so each header's text matches its section.
        if (list[position].uploadState == 4) {
            headerId.setText(R.string.completed)
        } else {
            headerId.setText(R.string.transferring)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.view_work_transfer_header, parent, false)
        // A bare holder is enough because the header only shows text.
        return object : RecyclerView.ViewHolder(view) {
        }
    }

    /**
     * Maps transfer callbacks to states: onStart 0, updateProgress 1, onPause 2, onError 3,
     * onComplete 4. Each callback also posts the busy flag.
     */
    private inner class UploadTransferListener constructor(private val holder: ViewHolder, private val uploadModel: UploadFileTable) : HttpDownOnNextListener {

        override fun onPause() {
            postUploadingState(isUpdateProgress = false)
            updateUploadState(uploadModel, holder, 2)
        }

        override fun onComplete() {
            postUploadingState(isUpdateProgress = false)
            updateUploadState(uploadModel, holder, 4)
            // After a completion, a ResourceEditableState with editable set to true is also
            // posted.
            EventBus.getDefault().post(ResourceEditableState().apply { this.editable = true })
        }

        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            // Late progress after a pause or failure is dropped, so it cannot flip the state back
            // to uploading.
            if (uploadModel.uploadState == 2 || uploadModel.uploadState == 3) return
            postUploadingState(isUpdateProgress = true)
            // The size is written to the model even if the row has been recycled, so a later bind
            // shows current progress.
            uploadModel.uploadSize = readLength
            updateUploadState(uploadModel, holder, 1)
            val tag = holder.itemView.tag as Long
            // The bar is redrawn only if the row still shows this upload.
            if (tag == this.uploadModel.uploadId) {
                Logger.logWarn("sgl", "更新UI," + readLength)
                updateProgress2(holder, readLength, uploadModel.fileSize, uploadModel.uploadState != 4)
            }
        }

        override fun onError(e: Throwable?) {
            postUploadingState(isUpdateProgress = false)
            updateUploadState(uploadModel, holder, 3)
        }

        override fun onStart() {
            postUploadingState(isUpdateProgress = false)
            updateUploadState(uploadModel, holder, 0)
        }
    }

    /**
     * Casts the row's context to Activity in order to post to the UI thread.
     */
    private fun updateProgress2(holder: ViewHolder, readLength: Long, countLength: Long, isShow: Boolean) {
        (holder.context as Activity).runOnUiThread {
            val progress = holder.getView<RoundCornerProgressBar>(R.id.rcbar_transfer_progress)
            progress.visibility = if (isShow) View.VISIBLE else View.GONE
            // The bar takes a fraction: 250 of 1000 bytes gives 0.25. A zero total gives 0 rather
            // than dividing by zero.
            progress.progress = if (countLength > 0) readLength.toFloat() / countLength else 0f
        }
    }

    private fun updateUploadState(uploadModel: UploadFileTable, holder: ViewHolder, uploadState: Int) {
        val activity = holder.context as Activity
        activity.runOnUiThread {
            // The state is written on the UI thread before any check, so the sort and the chips
            // see the new value.
            uploadModel.uploadState = uploadState
            val tag = holder.itemView.tag as Long
            val isTagEqual = tag == uploadModel.uploadId
            Logger.logWarn("sgl", "curThread=========" + Thread.currentThread())
            if (isTagEqual) {
                // Labels are rebuilt only when the new state differs from the one the row's labels
                // show (the queue may have set it on the model already).
                if (holder.getView<FlexboxLayout>(R.id.item_flex_layout).tag != uploadState) {
                    Logger.logWarn("sgl", "1111111111111111111111111-----" + uploadModel.uploadState)
                    bindLabels(holder, uploadModel)
                }
            }
            Logger.logWarn("sgl", "222222222222222222222222222222-----" + uploadModel.uploadState)
            // Uploading only updates the speed text on a matching row. Every other state re-sorts
            // and refreshes the whole list, which also rebinds the rows.
            when (uploadState) {
                1 -> {
                    if (isTagEqual) {
                        holder.setVisible(R.id.item_sub_title, true)
                        holder.setText(R.id.item_sub_title, WorkUploadQueueUtil.instance.getSpeedText())
                    }
                }
                else -> {
                    sortList()
                }
            }
        }
    }

    /**
     * Passing null stops empty-state notifications.
     */
    fun setEmptyListener(listener: ((Boolean) -> Unit)?) {
        onEmptyChanged = listener
    }
}
