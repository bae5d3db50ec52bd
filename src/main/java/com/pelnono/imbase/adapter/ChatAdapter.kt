/*
 * Shows chat messages in a RecyclerView by registering one row delegate per message kind with the
 * multi-type base adapter, and passes mode flags such as pending and selection on to those
 * delegates. When rows are bound during scrolling, the adapter checks whether the row is the
 * preload trigger and fires onPreload once, until the caller clears isPreloading. setDatas
 * replaces the list, sorts it by time and decides which rows show a timestamp. The scroll listener
 * must be attached through onAttatchToRecylerView to keep scrollState current; otherwise
 * scrollState stays 0, which equals SCROLL_STATE_IDLE, and preloading never fires. The adapter
 * also registers as the voice play queue callback to mark messages read, and it forwards item
 * checks to the hosting ChatActivity.
 */
package com.pelnono.imbase.adapter

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.imbase.utils.ChatCallback

import app.logging.Logger

import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.imbase.adapter.itemView.ItemApplyJoinCommunityView
import com.pelnono.imbase.adapter.itemView.ItemChatCancelAccountView
import com.pelnono.imbase.adapter.itemView.ItemChatCardView
import com.pelnono.imbase.adapter.itemView.ItemChatCheckInRecordView
import com.pelnono.imbase.adapter.itemView.ItemChatDelFaceView
import com.pelnono.imbase.adapter.itemView.ItemChatFaceInputView
import com.pelnono.imbase.adapter.itemView.ItemChatFileView
import com.pelnono.imbase.adapter.itemView.ItemChatImgView
import com.pelnono.imbase.adapter.itemView.ItemChatLocationShareView
import com.pelnono.imbase.adapter.itemView.ItemChatLocationView
import com.pelnono.imbase.adapter.itemView.ItemChatNameCardView
import com.pelnono.imbase.adapter.itemView.ItemChatPswUpdateView
import com.pelnono.imbase.adapter.itemView.ItemChatReCallView
import com.pelnono.imbase.adapter.itemView.ItemChatRichMsgView
import com.pelnono.imbase.adapter.itemView.ItemChatSystemView
import com.pelnono.imbase.adapter.itemView.ItemChatTextView
import com.pelnono.imbase.adapter.itemView.ItemChatUnKnowView
import com.pelnono.imbase.adapter.itemView.ItemChatVideoTextView
import com.pelnono.imbase.adapter.itemView.ItemChatVideoView
import com.pelnono.imbase.adapter.itemView.ItemChatVoiceView
import com.pelnono.imbase.adapter.itemView.ItemInternalLineAddUseView
import com.pelnono.imbase.adapter.itemView.ItemInternalLineInviteUseView
import com.pelnono.imbase.adapter.itemView.ItemOwnerAuditRegView
import com.pelnono.imbase.adapter.itemView.ItemOwnerVideoInviteView
import com.pelnono.imbase.adapter.itemView.ItemResidentLiveView
import com.pelnono.imbase.adapter.itemView.ItemVisitorScanCodeView
import com.pelnono.imbase.adapter.itemView.remark.ItemCreateInternalLineView
import com.pelnono.imbase.adapter.itemView.remark.ItemOfflinePushView
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.utils.VoicePlayQueueUtils
import com.pelnono.imdb.db.table.ChatMsgTable

import kotlin.math.max

/**
 * Starts with an empty ArrayList, and acts as both the check listener and the voice queue callback
 * for its own rows.
 */
open class ChatAdapter : MultiItemTypeAdapter<ChatMsgTable>(ArrayList()), ChatCallback,
    OnItemCheckListener<ChatMsgTable> {

    /**
     * Invoked on every onScrolled with the raw dx and dy; no threshold or direction filter is
     * applied here.
     */
    var onLoadMore: ((recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit)? = null

    /**
     * Fired from checkShouldPreload only while isPreloading is false.
     */
    var onPreload: (() -> Unit)? = null

    var onScrollStateChanged: ((recyclerView: RecyclerView, newState: Int) -> Unit)? = null

    /**
     * Set to true just before onPreload runs and never cleared in this class, so the caller must
     * set it back to false after loading or no further preload will fire.
     */
    var isPreloading = false

    /**
     * Mirrors the last RecyclerView scroll state reported to onScrollListener; it starts at 0,
     * which is the idle state.
     */
    private var scrollState = 0

    private val itemTextView = ItemChatTextView()

    private val itemChatVideoView = ItemChatVideoTextView()   //视频通话消息

    private val itemImgView = ItemChatImgView()

    private val itemVideoView = ItemChatVideoView()

    private val itemCardView = ItemChatCardView()

    private val itemNameCardView = ItemChatNameCardView()

    private val itemFileView = ItemChatFileView()

    private val itemLocationView = ItemChatLocationView()

    private val itemLocationShareView = ItemChatLocationShareView()

    private val itemVoiceView = ItemChatVoiceView()

    var unKnowView = ItemChatUnKnowView()

    private val cancelAccountView = ItemChatCancelAccountView()

    private val ownerAuditRegView = ItemOwnerAuditRegView()

    private val applyJoinCommunityView = ItemApplyJoinCommunityView()

    private val richMsgView = ItemChatRichMsgView()

    private val residentLiveView = ItemResidentLiveView()

    private val faceInputView = ItemChatFaceInputView()

    private val pswUpdateView = ItemChatPswUpdateView()

    private val delFaceView = ItemChatDelFaceView()

    private val checkInRecordView = ItemChatCheckInRecordView()

    private val visitorScanCodeView = ItemVisitorScanCodeView()

    private val itemOwnerVideoInviteView = ItemOwnerVideoInviteView()

    private val itemInternalLineInviteUserView = ItemInternalLineInviteUseView()

    private val itemInternalLineAddUseView = ItemInternalLineAddUseView()

    private val itemCreateInternalLineView = ItemCreateInternalLineView()

    private val itemOfflinePushView = ItemOfflinePushView()

    private val itemChatReCallView = ItemChatReCallView()

    /**
     * Adapter position whose binding triggers a preload; max(preLoadItem, 0) in checkShouldPreload
     * turns a negative value into 0.
     */
    private var preLoadItem: Int = 3

    /**
     * bindListener runs partway through the registrations, but it only touches delegate fields
     * that already exist, so the order has no effect on which rows get the listener.
     * ItemChatSystemView is given the adapter's datas list itself rather than a snapshot taken at
     * that moment.
     */
    init {
        addItemViewDelegate(itemTextView)
        addItemViewDelegate(itemChatVideoView)
        addItemViewDelegate(itemImgView)
        addItemViewDelegate(itemVideoView)
        addItemViewDelegate(itemCardView)
        addItemViewDelegate(itemNameCardView)
        addItemViewDelegate(itemFileView)
        addItemViewDelegate(itemLocationView)
        addItemViewDelegate(itemLocationShareView)
        addItemViewDelegate(itemVoiceView)
        addItemViewDelegate(unKnowView)
        addItemViewDelegate(cancelAccountView)
        addItemViewDelegate(ownerAuditRegView)
        addItemViewDelegate(applyJoinCommunityView)
        addItemViewDelegate(richMsgView)
        addItemViewDelegate(residentLiveView)
        addItemViewDelegate(faceInputView)
        addItemViewDelegate(pswUpdateView)
        addItemViewDelegate(delFaceView)
        addItemViewDelegate(checkInRecordView)
        addItemViewDelegate(visitorScanCodeView)
        addItemViewDelegate(itemOwnerVideoInviteView)
        addItemViewDelegate(itemInternalLineInviteUserView)
        addItemViewDelegate(itemInternalLineAddUseView)
        addItemViewDelegate(itemCreateInternalLineView)
        addItemViewDelegate(itemOfflinePushView)
        bindListener()
        addItemViewDelegate(itemChatReCallView)
        addItemViewDelegate(ItemChatSystemView(datas))
        VoicePlayQueueUtils.instance.setCallback(this)
    }


    /**
     * Only these twelve delegates report checks to check(); the other message kinds never reach
     * ChatActivity.checkMsg through this path.
     */
    private fun bindListener() {
        itemTextView.setOnItemCheckListener(this)
        itemChatVideoView.setOnItemCheckListener(this)
        itemImgView.setOnItemCheckListener(this)
        itemVideoView.setOnItemCheckListener(this)
        itemCardView.setOnItemCheckListener(this)
        itemNameCardView.setOnItemCheckListener(this)
        itemFileView.setOnItemCheckListener(this)
        itemLocationView.setOnItemCheckListener(this)
        itemLocationShareView.setOnItemCheckListener(this)
        itemVoiceView.setOnItemCheckListener(this)
        unKnowView.setOnItemCheckListener(this)
        cancelAccountView.setOnItemCheckListener(this)
    }

    /**
     * All four conditions must hold: a callback is set, no preload is running, the bound position
     * equals the trigger, and the list is moving. For example, if the user drags upward and row 3
     * is bound with scrollState DRAGGING, the preload fires; if row 3 is bound during the initial
     * idle layout, nothing happens.
     */
    private fun checkShouldPreload(position: Int) {
        Logger.logWarn("sgl", "postion:${position} isPreloading:${isPreloading} scrollState:${scrollState}")
        if (onPreload != null && !isPreloading &&
            position == max(preLoadItem, 0) && scrollState != RecyclerView.SCROLL_STATE_IDLE
        ) {
            isPreloading = true
            onPreload?.invoke()
        }
    }

    /**
     * Removing the listener before adding it means that repeated calls leave only one copy of
     * onScrollListener attached.
     */
    fun onAttatchToRecylerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(onScrollListener)
        recyclerView.addOnScrollListener(onScrollListener)
    }

    val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The state is stored before forwarding it, so any binding that follows sees the new
            // value in checkShouldPreload.
            scrollState = newState

            super.onScrollStateChanged(recyclerView, newState)
            this@ChatAdapter.onScrollStateChanged?.invoke(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            onLoadMore?.invoke(recyclerView, dx, dy)
        }
    }

    /**
     * The preload check runs after the base adapter has bound the row, so the row is already
     * filled when onPreload fires.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        checkShouldPreload(position)
    }

    /**
     * The list is cleared and refilled, then sorted ascending by time with a stable sort, so rows
     * with equal times keep their input order.
     */
    override fun setDatas(data: List<ChatMsgTable>) {
        clearData()
        mDatas.addAll(data)
        mDatas.sortBy {
            it.time
        }
        run getData@{
            // Holds the time of the most recent row that shows a timestamp, which is the anchor
            // for the 10-minute rule.
            var preTime = 0L
            datas.forEachIndexed { index, table ->
                if (index == 0) {
                    table.isTimeVisible = true
                    preTime = table.time
                } else {
                    val diffTime = table.time - preTime
                    val diffTime2 = table.time - datas[index - 1].time
                    // A timestamp is shown if at least 10 minutes (600000 ms) have passed since
                    // the last shown timestamp, or at least 5 minutes (300000 ms) since the
                    // previous message. For times 0, 4, 8 and 11 minutes: row 0 is shown; row 1
                    // (4, 4) is hidden; row 2 (8, 4) is hidden; row 3 (11 minutes since anchor) is
                    // shown.
                    if (diffTime >= 600000L || diffTime2 >= 300000L) {
                        table.isTimeVisible = true
                        preTime = table.time
                    } else {
                        // This method never sets isTimeVisible to false, so a row that was already
                        // flagged keeps its timestamp and becomes the new anchor.
                        if (table.isTimeVisible) {
                            preTime = table.time
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag in each delegate; no notify happens here, so rows that are already
     * bound keep their look until they are rebound.
     */
    open fun setPendingMessage(isPendingMessage: Boolean) {
        itemTextView.setPendingMessage(isPendingMessage)
        itemChatVideoView.setPendingMessage(isPendingMessage)
        itemImgView.setPendingMessage(isPendingMessage)
        itemVideoView.setPendingMessage(isPendingMessage)
        itemCardView.setPendingMessage(isPendingMessage)
        itemNameCardView.setPendingMessage(isPendingMessage)
        itemFileView.setPendingMessage(isPendingMessage)
        itemLocationView.setPendingMessage(isPendingMessage)
        itemLocationShareView.setPendingMessage(isPendingMessage)
        itemVoiceView.setPendingMessage(isPendingMessage)
        unKnowView.setPendingMessage(isPendingMessage)
        cancelAccountView.setPendingMessage(isPendingMessage)
        ownerAuditRegView.setPendingMessage(isPendingMessage)
        applyJoinCommunityView.setPendingMessage(isPendingMessage)
        richMsgView.setPendingMessage(isPendingMessage)
        residentLiveView.setPendingMessage(isPendingMessage)
        faceInputView.setPendingMessage(isPendingMessage)
        pswUpdateView.setPendingMessage(isPendingMessage)
        checkInRecordView.setPendingMessage(isPendingMessage)
        visitorScanCodeView.setPendingMessage(isPendingMessage)
        itemOwnerVideoInviteView.setPendingMessage(isPendingMessage)
        itemInternalLineInviteUserView.setPendingMessage(isPendingMessage)
        itemInternalLineAddUseView.setPendingMessage(isPendingMessage)
        itemCreateInternalLineView.setPendingMessage(isPendingMessage)
        itemOfflinePushView.setPendingMessage(isPendingMessage)
        itemChatReCallView.setPendingMessage(isPendingMessage)
    }

    /**
     * Covers the same twelve delegates that bindListener hooks up, so only those kinds can show
     * selection. As with setPendingMessage, the caller must refresh the list.
     */
    open fun showSelect(showSelect: Boolean) {
        itemTextView.setShowSelect(showSelect)
        itemChatVideoView.setShowSelect(showSelect)
        itemImgView.setShowSelect(showSelect)
        itemVideoView.setShowSelect(showSelect)
        itemCardView.setShowSelect(showSelect)
        itemNameCardView.setShowSelect(showSelect)
        itemFileView.setShowSelect(showSelect)
        itemLocationView.setShowSelect(showSelect)
        itemLocationShareView.setShowSelect(showSelect)
        itemVoiceView.setShowSelect(showSelect)
        unKnowView.setShowSelect(showSelect)
        cancelAccountView.setShowSelect(showSelect)
    }

    /**
     * Searches linearly by id and sets read to 1 on the first match only, then stops; if there is
     * no match, nothing changes. No notify is sent, so the row reflects the change only when it is
     * rebound.
     */
    override fun updateMsgRead(msgTable: ChatMsgTable) {
        kotlin.run out@{
            datas.forEach {
                if (it.id == msgTable.id) {
                    it.read = 1
                    return@out
                }
            }
        }
    }

    /**
     * The context must be a ChatActivity; any other host makes the cast throw ClassCastException.
     */
    override fun check(item: ChatMsgTable, position: Int) {
        Logger.logWarn("sgl", "1233434")
        (mContext as ChatActivity).checkMsg(item)
    }

}
