/*
 * Pages the messages of one chat from the local database into msgList and hands each loaded batch,
 * plus a numeric load state, to the screen through LiveData. setupChat has to run first: it stores
 * the chat, the layout manager and the start offset, then either reads the unread count from the
 * session list and loads from the newest end, or, when opened from search, loads a window around
 * the given index. Each page query takes a limit and an offset. Outside search mode pages are
 * reversed and put in front; in search mode windows go in front and older rows are appended as
 * queried. Senders of each page are resolved on an executor and joined on the IO thread before the
 * page is published, and drafts are saved or cleared on a global scope.
 */
package com.pelnono.imbase.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.executorService
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.user.extensions.loadUser
import com.pelnono.user.utils.UserCheckUtils
import java.util.ArrayList
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MainThreadScopes

class ChatMsgViewModel : BaseViewModel() {

    /**
     * Set only in setupChat; hideUnreadTip reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager

    // region 直接为UI服务 start ==========

    private var targetMsg: ChatMsgTable? = null

    /**
     * Filled on the first prepended page when hiddenRows is 12..20, as page size minus unread
     * count (20 rows, 15 unread gives 5), and published once by applyHiddenRows.
     */
    private var newMsgCount = 0

    /**
     * Rows per query; also the short-page test for reaching the end and the threshold locateMsg
     * uses to decide whether to reload.
     */
    private var pageSize = 20 * 1

    // 最后一页 false还有更多消息 true没有更多消息
    private var reachedEnd = false

    //最老 消息
    private var reachedOldest = false

    /**
     * Blocks preloadPrevPage while a previous-page load runs; loadWindow and refreshPage clear it
     * on the main thread when results land.
     */
    private var preloadingPrev = false

    /**
     * Blocks preloadNextPage; both loadNewerPage and loadOlderPage clear it.
     */
    private var preloadingNext = false

    /**
     * Counts finished window and refresh loads; prependMsgs treats zero as the first page after
     * entering the chat, and loadMoreTop resets it to zero.
     */
    private var loadedPages = 0

    var chatId: Long = 0
        private set

    /**
     * Chooses between the search-window path and the newest-first refresh path in reloadFromIndex,
     * loadMore and loadPrevPage.
     */
    private var isFromSearch = false

    private var searchLoaded = false

    /**
     * The index given to setupChat, kept as passed while startOffset moves.
     */
    var initialIndex = 0
        private set

    /**
     * In search mode it moves toward zero as earlier windows load; loadOlderPage adds msgList.size
     * to it to find the next offset.
     */
    private var startOffset = 0 //刷新页的开始位置

    /**
     * Offset of the last window or newer-page query.
     */
    private var pageStart = 0 // 当前页的开始位置

    private var pageLength = 0 // 当前页数据长度

    /**
     * True when a search index above 10 started the window 10 rows early; loadWindow then ends
     * with state 4 instead of 1.
     */
    private var hasMoreAbove = false

    /**
     * Set to 0, 2 or 3 when the first load starts, 1, 4 or 5 when a direction runs out;
     * preloadNextPage refuses on 1 or 2, preloadPrevPage on 1 or 4.
     */
    private val loadState = MutableLiveData<Int>()

    /**
     * Receives each page refreshPage puts in front of the list.
     */
    private val refreshedMsgs = MutableLiveData<ArrayList<ChatMsgTable>>()

    /**
     * Receives each window loadWindow puts in front of the list.
     */
    private val prevMsgs = MutableLiveData<ArrayList<ChatMsgTable>>()

    /**
     * Receives rows loadOlderPage appends; newerMsgs below receives rows loadNewerPage appends.
     */
    private val olderMsgs = MutableLiveData<ArrayList<ChatMsgTable>>()

    private val newerMsgs = MutableLiveData<ArrayList<ChatMsgTable>>()

    private val refreshMsgs = MutableLiveData<ArrayList<ChatMsgTable>>()

    /**
     * Posted by locateMsg after it replaces msgList, with the target's new index.
     */
    private val scrollPosition = MutableLiveData<Int>()

    // 未读数
    private var hiddenRows = 0

    var chatType = 2
        private set

    /**
     * Posted with the unread count when it is 12 or more.
     */
    private val msgNumLive = MutableLiveData<Int>()

    private val showUnreadTip = MutableLiveData<Boolean>()


    fun locateMsg(targetViewModel: ChatMsgTable, onResponse: ((Int) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val unReadIndex = ImDb.instance().chatMsgDao().queryUnReadIndex(targetViewModel.chatId, targetViewModel.chatType, targetViewModel.time)
            val index = msgList.indexOf(targetViewModel)
            if (unReadIndex < pageSize) {
                withContext(Dispatchers.Main) {
                    locateIndex.value = index
                    onResponse?.invoke(index)
                }
            } else {
                val messages = ImDb.instance().chatMsgDao().queryPageByTimeDesc(chatId, chatType, unReadIndex * 2, 0).toMutableList()
                messages.reverse()
                val uids = messages.mapTo(ArrayList<Long>(messages.size)) { it.from }
                UserCheckUtils.instance.loadUsers(uids) { users ->
                    messages.forEach { post ->
                        post.user = users.find { user -> user.id == post.from }
                    }
                }
                withContext(Dispatchers.Main) {
                    msgList.clear()
                    msgList.addAll(messages)
                    val indexNew = msgList.indexOf(targetViewModel)
                    scrollPosition.value = indexNew
                    onResponse?.invoke(indexNew)
                }
            }
        }
    }

    /**
     * The list the screen shows; every change to it happens on the main thread.
     */
    val msgList = arrayListOf<ChatMsgTable>()
    private var isScrolling = false // 标记是否正在滚动
    // set when older rows were put on top, so the scroll that follows is not read as the user's
    private var scrollUp = false
    private var hasNewMsg = false

    private var firstLoad = true
    /**
     * Message id to loaded flag: false while userFetch waits, true once the sender callback has
     * run.
     */
    private val pendingUserLoads = ConcurrentHashMap<Long, Boolean>()
    /**
     * Set by applyHiddenRows; totalCount then adds hiddenRows so refreshPage skips unread rows not
     * yet in msgList.
     */
    private var hasPendingTail = false

    // endregion 直接为UI服务 end ==========

    fun setupChat(
        chatId: Long,
        chatType: Int,
        isFromSearch: Boolean,
        index: Int,
        layoutManager: LinearLayoutManager
    ) {
        // The first page is launched right after loadMsgList, and both run on IO, so prependMsgs
        // only sees the unread count if loadMsgList finishes first.
        this.chatId = chatId
        this.chatType = chatType
        this.isFromSearch = isFromSearch
        startOffset = index
        initialIndex = index
        this.layoutManager = layoutManager
        if (!isFromSearch) {
            loadMsgList()
        }
        reloadFromIndex()
    }


    /**
     * Blocks the calling thread for the query and for fillUsers; callers reverse the rows when
     * needed.
     */
    private fun loadPage(refreshStart: Int): List<ChatMsgTable> {
        return ImDb.instance().chatMsgDao().queryPageByTimeDesc(chatId, chatType, pageSize, refreshStart).also {
            fillUsers(it)
        }
    }

    /**
     * Offset for the next refresh: 40 loaded rows with hasPendingTail and 15 hidden rows give 55.
     */
    private fun totalCount(): Int {
        return msgList.size + if (hasPendingTail) hiddenRows else 0
    }

    // Puts the page in front of the loaded messages; returns true when no older page remains.
    private fun prependMsgs(list: List<ChatMsgTable>): Boolean {
        // An empty page changes nothing and counts as the end.
        if (list.isEmpty()) return true
        msgList.addAll(0, list)
        scrollUp = true
        refreshedMsgs.value = list as ArrayList<ChatMsgTable>
        if (loadedPages == 0) {
            //进入聊天页面第一次初始化的时候
            try {
                // The 12..20 band matches the checks elsewhere: from 12 loadMsgList posts the
                // count, and above 20 applyHiddenRows locates targetMsg instead of using
                // newMsgCount.
                if (hiddenRows in 12..20) {
                    newMsgCount = list.size - hiddenRows
                    hiddenRows = 0
                }
            } catch (e: Exception) {
                hiddenRows = 0
            }
        }
        // A short page, such as 13 of 20 rows, means no older page remains.
        return list.size < pageSize
    }

    // 首次加载
    private fun reloadFromIndex() {
        // From search, an index of 10 or less loads from offset 0 with state 3; otherwise the
        // window starts 10 rows earlier, so index 35 queries 20 rows from offset 25.
        if (isFromSearch) {
            loadedPages = 0
            if (startOffset <= 10) {
                loadState.value = 3
                hasMoreAbove = false
                startOffset = 0
                pageStart = startOffset
                pageLength = pageSize
            } else {
                loadState.value = 0
                hasMoreAbove = true
                pageStart = startOffset - 10
                startOffset = pageStart
                pageLength = pageSize
            }
            loadWindow()
        } else {
            loadState.value = 2
            refreshPage(false)
        }
    }

    private fun loadNewerPage() {
        // Each call takes up to pageSize rows from the hidden count: 45 hidden queries 20 rows at
        // offset 25, then 20 at 5, then the last 5 at 0 with hiddenRows left at 0.
        if (hiddenRows - pageSize < 0) {
            pageLength = hiddenRows
            startOffset = 0
            pageStart = startOffset
            hiddenRows = 0
        } else {
            pageLength = pageSize
            hiddenRows -= pageSize
            pageStart = hiddenRows
        }
        viewModelScope.launch(Dispatchers.IO) {
            val list = ImDb.instance().chatMsgDao().queryPageByTimeDesc(chatId, chatType, pageLength, pageStart).also {
                fillUsers(it)
            }.toMutableList()
            list.reverse()
            withContext(Dispatchers.Main) {
                preloadingNext = false
                if (list.isEmpty()) loadState.value = 5
                else {
                    msgList.addAll(list)
                    newerMsgs.value = list as ArrayList<ChatMsgTable>
                    if (list.size < pageSize) loadState.value = 5
                }
            }
        }
    }

    private fun loadOlderPage() {
        viewModelScope.launch(Dispatchers.IO) {
            // Rows already loaded past the window start are skipped by adding msgList.size to
            // startOffset.
            val list = loadPage(startOffset + msgList.size)
            withContext(Dispatchers.Main) {
                preloadingNext = false
                msgList.addAll(list)
                olderMsgs.value = list as ArrayList<ChatMsgTable>
                if (list.size < pageSize) {
                    loadState.value = 5
                    reachedOldest = true
                }
            }
        }
    }

    /**
     * Takes the num-th row of the query, or its last row when fewer come back: num 15 picks index
     * 14; an empty result leaves targetMsg unchanged.
     */
    private fun loadTargetMsg(num: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val size = ImDb.instance().chatMsgDao().queryPageByTimeDesc(chatId, chatType, num, 0)
            withContext(Dispatchers.Main) {
                val size1 = if (num > size.size) size.size else num
                if (size1 > 0) targetMsg = size[size1 - 1]
            }
        }
    }

    /**
     * A missing session row counts as zero unread; from 12 unread the count is posted and the
     * matching message looked up.
     */
    private fun loadMsgList() {
        viewModelScope.launch(Dispatchers.IO) {
            val table = ImDb.instance().msgListDao().queryTable(chatId, chatType)
            withContext(Dispatchers.Main) {
                hiddenRows = table?.num ?: 0
                if (hiddenRows >= 12) {
                    msgNumLive.value = hiddenRows
                    loadTargetMsg(hiddenRows)
                }
            }
        }
    }

    /**
     * Received messages use their sender; the rest belong to the signed-in user.
     */
    fun senderId(chatMsg: ChatMsgTable, isReceive: Boolean): Long {
        return if (isReceive) chatMsg.from else App.instance.getUserInfo.id
    }

    // Waits until the user of the message has been loaded
    private fun userFetch(msg: ChatMsgTable): ChatMsgTable {
        // The flag is keyed by message id, and the executor thread spins until loadUser's callback
        // sets it to true, so the returned message already has its sender.
        pendingUserLoads[msg.id] = false
        loadUser(msg, senderId(msg, msg.type == 1)) {
            pendingUserLoads[msg.id] = true
        }
        while (pendingUserLoads[msg.id] == false) continue
        pendingUserLoads.remove(msg.id)
        return msg
    }

    // Reads the user of each message once
    private fun preloadUsers(dataList: List<ChatMsgTable>) {
        for (table in dataList) {
            table.user
        }
    }

    /**
     * Runs on a plain thread outside viewModelScope, so the delete goes on after the ViewModel is
     * cleared.
     */
    private fun deleteMsgLog() {
        thread {
            ImDb.instance().msgListDao().delMsgLogByChatIdAndChatType(chatId, chatType)
        }
    }

    fun loadMore() {
        if (isFromSearch) loadOlderPage() else loadNewerPage()
    }

    fun loadMoreTop() {
        // With no rows and the end reached, the session entry is removed; otherwise loadedPages is
        // reset so the next page counts as first, and refreshPage updates the session entry from
        // the last message.
        if (msgList.size == 0 && reachedEnd) {
            deleteMsgLog()
            return
        }
        loadedPages = 0
        refreshPage(true)
    }

    /**
     * Above 20 unread, locateMsg reloads around targetMsg and zeroes the count when done;
     * otherwise the screen jumps to newMsgCount at once.
     */
    fun applyHiddenRows() {
        hasPendingTail = true
        showUnreadTip.value = false
        if (hiddenRows > 20) {
            targetMsg?.let {
                locateMsg(it) { _ ->
                    hiddenRows = 0
                }
            }
        } else {
            locateIndex.value = newMsgCount
            newMsgCount = 0
            hiddenRows = 0
        }
    }

    fun preloadNextPage() {
        if (preloadingNext || loadState.value == 2 || loadState.value == 1) {
            Logger.logWarn("sgl", "提前加载更多返回")
            return
        }
        preloadingNext = true
        Logger.logWarn("sgl", "提前加载下一页")
        loadMore()

    }

    fun preloadPrevPage() {
        if (preloadingPrev || loadState.value == 4 || loadState.value == 1) {
            Logger.logWarn("sgl", "提前刷新返回")
            return
        }
        preloadingPrev = true
        Logger.logWarn("sgl", "提前加载上一页")
        loadPrevPage()
    }

    /**
     * Both tables are written only when the session list holds a nonzero unread count.
     */
    fun clearUnread(chatId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val unreadNum = ImDb.instance().msgListDao().queryMsgListNum(chatId)
            if (unreadNum != 0) {
                ImDb.instance().msgListDao().clearUnReadByChatId(chatId)
                ImDb.instance().chatMsgDao().clearUnReadByChatId(chatId)
            }
        }
    }

    fun hideUnreadTip() {
        // The tip is hidden once the first visible row's id is not above targetMsg's id.
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        if (msgList.size > 0 && targetMsg != null)  {
            if (targetMsg!!.id >= msgList[firstPos].id) showUnreadTip.value = false
        }
    }

    fun isScrollUp(): Boolean = scrollUp

    fun setScrollUp(value: Boolean) {
        scrollUp = value
    }

    /**
     * True while a load in either direction is running.
     */
    fun isLoading(): Boolean = preloadingPrev || preloadingNext

    fun setHasNewMsg(value: Boolean) {
        hasNewMsg = value
    }

    /** The last message of the chat was deleted: its entry leaves the session list. */
    fun onAllMsgDeleted() = deleteMsgLog()

    /**
     * Returns the live map, so callers share it with fillUsers and userFetch.
     */
    fun getPendingUserLoadsMap(): ConcurrentHashMap<Long, Boolean> = pendingUserLoads

    fun getRefreshMsgList(): MutableLiveData<ArrayList<ChatMsgTable>> = refreshMsgs

    fun getScrollPositionLive(): MutableLiveData<Int> = scrollPosition

    fun getLoadedPagesCount(): Int = loadedPages

    fun getMsgs(): ArrayList<ChatMsgTable> = msgList

    fun getFirstLoadFlag(): Boolean = firstLoad

    fun getStartOffsetValue(): Int = startOffset

    fun getPageLengthValue(): Int = pageLength

    fun getPageSizeValue(): Int = pageSize

    fun getScrolling(): Boolean = isScrolling

    fun setScrolling(value: Boolean) {
        isScrolling = value
    }

    fun setLoadedPages(value: Int) {
        loadedPages = value
    }

    fun getOlderMsgsLive(): MutableLiveData<ArrayList<ChatMsgTable>> = olderMsgs

    fun getNewerMsgsLive(): MutableLiveData<ArrayList<ChatMsgTable>> = newerMsgs

    fun saveDraft(
        draftContent: String,
        isChatTabVisible: Boolean,

        chatId: Long,
        chatType: Int,
        atUserList: ArrayList<AtUserEntity>
    ) {
        // Runs on a global scope so the write outlives the screen; the one-value flow delays it by
        // the 10 ms debounce. Empty text clears the draft, assistant chats are skipped, and a chat
        // with no session row gets a new one of type 9 whose uniqueKey joins chatId and time, such
        // as 42 and 1000 giving "421000".
        MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
            val result = draftContent
            flow {
                emit(result)
            }.debounce(10).collect {
                if (TextUtils.isEmpty(it)) {
                    clearDraft(chatId)
                } else {
                    if (!chatId.isAssistantUser()) {
                        var msgListTable = ImDb.instance().msgListDao().getMsgByChatId(chatId)
                        if (msgListTable == null) {
                            msgListTable = MsgListTable()
                            msgListTable.chatId = chatId
                            msgListTable.fromId = App.instance.getUserInfo.id
                            msgListTable.time = System.currentTimeMillis()
                            msgListTable.msgType = 9  //草稿类型
                            msgListTable.chatType = chatType
                            msgListTable.state = 1
                            msgListTable.uniqueKey = "${chatId}${msgListTable.time}"
                        }

                        msgListTable.draftContent = it
                        msgListTable.atTemp = atUserList
                        msgListTable.showAddFriendTip = false

                        // isFilteredGroup may already have set sessionId; when it returns true
                        // nothing is saved.
                        if (isFilteredGroup(chatId, msgListTable)) {
                            return@collect
                        }

                        // Records whether the chat tab was visible when the draft was saved.
                        if (isChatTabVisible) {
                            msgListTable.showDraft = 1
                        } else {
                            msgListTable.showDraft = 0
                        }

                        ImDb.instance().msgListDao().saveOrInsert(msgListTable)
                    }
                }
            }
        }
    }

    /**
     * Returns reachedEnd itself.
     */
    fun getHasMore(): Boolean = reachedEnd

    fun setHasMore(value: Boolean) {
        reachedEnd = value
    }

    fun setFirstLoad(value: Boolean) {
        firstLoad = value
    }

    /**
     * Starts one future per message on executorService and joins them all, so the calling thread
     * waits for every sender; a failed future makes join throw CompletionException.
     */
    fun fillUsers(queryPageByList: List<ChatMsgTable>) {
        val cleanedList = ArrayList<ChatMsgTable>()
        // messages of type 101 get no user
        for (q in queryPageByList) if (q.msgType != 101) cleanedList.add(q)
        val userTasks = ArrayList<CompletableFuture<ChatMsgTable>>(cleanedList.size)
        for (msg in cleanedList) {
            userTasks.add(CompletableFuture.supplyAsync({ userFetch(msg) }, executorService()))
        }
        for (task in userTasks) {
            task.join()
        }
        // Entries are removed one by one in userFetch; removing this call's ids afterwards drops
        // any that are left.
        for (msg in cleanedList) pendingUserLoads.remove(msg.id)
    }

    /**
     * The window is put in front without reversing; it is the end when empty, or short while
     * startOffset is 0, which gives state 4 if hasMoreAbove was set and state 1 otherwise.
     */
    private fun loadWindow() {
        Logger.logWarn("sgl", "start========$pageStart,length======${pageLength}")
        viewModelScope.launch(Dispatchers.IO) {
            val list = ImDb.instance().chatMsgDao().queryPageByTimeDesc(chatId, chatType, pageLength, pageStart)
            fillUsers(list)
            withContext(Dispatchers.Main) {
                reachedEnd = if (list.isEmpty()) true
                else {
                    msgList.addAll(0, list)
                    prevMsgs.value = list as ArrayList<ChatMsgTable>
                    list.size < pageSize && startOffset == 0
                }
                preloadingPrev = false
                if (reachedEnd) {
                    if (hasMoreAbove) loadState.value = 4
                    else {
                        loadState.value = 1
                        reachedOldest = true
                    }
                }
                loadedPages++
            }
        }
    }

    /**
     * Does nothing once the end is reached; in search mode the window moves up by pageSize toward
     * 0, so startOffset 25 loads 20 rows from 5, then the last 5 from 0.
     */
    fun loadPrevPage() {
        if (reachedEnd) return
        if (isFromSearch && !searchLoaded) {
            if (startOffset - pageSize < 0) {
                pageLength = startOffset
                startOffset = 0
                pageStart = startOffset
            } else {
                pageLength = pageSize
                startOffset -= pageSize
                pageStart = startOffset
            }
            loadWindow()
        } else {
            refreshPage(false)
        }
    }

    /**
     * The clearing query runs only when the session row exists and holds a non-null draft.
     */
    fun clearDraft(chatId: Long) {
        MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
            val msgListTable = ImDb.instance().msgListDao().queryDraftContentByMsgList(chatId)
            msgListTable?.let {
                if (msgListTable.draftContent != null) {
                    printWoodyMsg("clearDraftContent")
                    ImDb.instance().msgListDao().clearDraftContentByChatId(chatId)
                }
            }
        }
    }

    private fun refreshPage(loadNextPage: Boolean) {
        // The offset is taken on the calling thread before launch, so it reflects the list and
        // hidden count at call time.
        val refreshStart = totalCount()
        viewModelScope.launch(Dispatchers.IO) {
            Logger.logWarn("sgl", "refreshStart===$refreshStart,chatType====$chatType")
            val messages = loadPage(refreshStart).toMutableList()
            Logger.logWarn("sgl", "====${messages.size}")
            preloadUsers(messages)
            messages.reverse()
            withContext(Dispatchers.Main) {
                reachedEnd = prependMsgs(messages)
                preloadingPrev = false
                if (reachedEnd) loadState.value = 1
                loadedPages++
                if (loadNextPage) {
                    // With loadNextPage the session entry follows the last row, or is deleted when
                    // the list is empty.
                    if (msgList.size == 0) {
                        deleteMsgLog()
                    } else {
                        MsgSendHelper.loadMsgListItem(msgList[msgList.size - 1]) { msgListTable ->
                            MsgLogUtils.instance().updateMsgList(msgListTable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only groups of type 2 can be filtered: they always get the session id of type 2, and are
     * skipped when VideoChatManager reports it does not receive groups.
     */
    private fun isFilteredGroup(chatId: Long, msgListTable: MsgListTable): Boolean {
        val groupInfo = ImDb.instance().groupDao().getGroupById(chatId)
        if (groupInfo?.type == 2) {
            msgListTable.sessionId = ImDb.instance().userSessionConfigDao().querySessionByType(2)
            if (!VideoChatManager.instance().isReceiveGroup()) return true
        }
        return false
    }

    val msgNumLiveData
        get() = msgNumLive

    val showUnreadTipLive: MutableLiveData<Boolean>
        get() = showUnreadTip

    val loadStateLive: MutableLiveData<Int>
        get() = loadState
    val refreshedMsgsLive: MutableLiveData<ArrayList<ChatMsgTable>>
        get() = refreshedMsgs
    val prevMsgsLive: MutableLiveData<ArrayList<ChatMsgTable>>
        get() = prevMsgs

    /**
     * Declared after the methods that write it, but a property initializer still runs before any
     * method can.
     */
    private val locateIndex = MutableLiveData<Int>()
    val locateIndexLive: MutableLiveData<Int>
        get() = locateIndex

    val pageStartValue: Int
        get() = pageStart

}
