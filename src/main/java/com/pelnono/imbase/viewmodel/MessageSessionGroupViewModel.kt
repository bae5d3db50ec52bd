/*
 * Keeps the user's message session groups in step between the server and ImDb. It also offers
 * paged views of the groups and of their messages. SessionApi calls are subscribed and passed to
 * add, and most results go to named callback objects. Database writes run in MainThreadScopes
 * coroutines on Dispatchers.IO. moveUsersToSession and loadSessions both use saveRelations to
 * rewrite each group's chat membership rows.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionChatIdRelation
import com.pelnono.imdb.db.table.SessionConfig
import com.pelnono.imdb.db.vo.MsgListVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.remote.SessionApi
import unnamed.MainThreadScopes

class MessageSessionGroupViewModel : BaseViewModel() {

    val idLiveData = MutableLiveData<Long>()

    /**
     * Finds the session group type sent with a move: assistant chats use 3, others use the type
     * stored for that chat.
     */
    private fun getSessionType(chatId: Long): Int {
        // assistant chats always belong to session group type 3
        return if (chatId.isAssistantUser()) {
            3
        } else {
            val type =  ImDb.instance().userSessionConfigDao().selectSuitAbleSessionGroupTypeByChatId(chatId)
            // A chat with no stored type gets 0.
            type?:0
        }
    }

    /**
     * Each config's old relation rows are deleted before its new rows are queued, so the rows are
     * replaced rather than merged. All new rows are then written in one call at the end. For
     * example, config 5 with sessionIds [10, 11] and notInSessionIds [12] ends with three rows: 10
     * and 11 of type 1, and 12 of type 0.
     */
    internal fun saveRelations(list: List<SessionConfig>, db: ImDb) {
        val relations = arrayListOf<SessionChatIdRelation>()
        list.forEach {
            db.userSessionConfigRelationDao().deleteBySessionId(it.id)
            it.sessionIds.forEach { sessionId->
                relations.add(SessionChatIdRelation().apply {
                    // 1: chat belongs to the session
                    type = 1
                    chatId = sessionId
                    this.sessionId = it.id
                })
            }
            it.notInSessionIds.forEach { sessionId->
                relations.add(SessionChatIdRelation().apply {
                    // 0: chat is excluded from the session
                    type = 0
                    chatId = sessionId
                    this.sessionId = it.id
                })
            }
        }

        db.userSessionConfigRelationDao().saveOrInsertAll(relations)
    }

    fun moveUsersToSession(userId: List<Long>, sessionId: Long) {
        add(SessionApi.userSessionMoveBatch(sessionId, userId.getBody())
                .subscribeBy({
                    // A null or empty response counts as failure, and nothing is written to the
                    // database.
                    if (it == null || it.isEmpty()) {
                        ToastUtils.error(R.string.operation_failed)
                    } else {
                        // Saving runs in a coroutine on Dispatchers.IO, not in the subscriber itself.
                        MainThreadScopes.scope().launch(Dispatchers.IO) {
                            saveRelations(it, ImDb.instance())
                        }
                    }
                },MoveUsersErrorCallback))
    }

    /**
     * The user's message groups as the server holds them: stored with their chats (those it no
     * longer holds dropped), then handed to [onLoaded] on the main thread.
     */
    fun loadSessions(onLoaded: (List<SessionConfig>) -> Unit = {}) {
        add(SessionApi.userSessionList()
                .subscribeBy({ list ->
                    MainThreadScopes.scope().launch(Dispatchers.IO) {
                        val db = ImDb.instance()
                        // Configs missing from the server's list are deleted first, so the stored
                        // set matches the server before the others are saved.
                        db.userSessionConfigDao().deleteOthers(list.map { it.id })
                        db.userSessionConfigDao().saveOrInsertAll(list)
                        saveRelations(list, db)
                        // The database work runs on IO, so the result is passed back to the main
                        // thread before onLoaded is called.
                        launch(Dispatchers.Main) { onLoaded(list) }
                    }
                }, LoadSessionsErrorCallback))
    }

    fun removeSession(sessionId: Long) {
        add(SessionApi.userSessionRemove(sessionId)
                .subscribeBy(RemoveSessionCallback(sessionId), RemoveSessionErrorCallback))
    }

    fun addSession(sessionConfig: SessionConfig) {
        add(SessionApi.userSessionAdd(sessionConfig.getBody())
                .subscribeBy(AddSessionCallback, AddSessionErrorCallback))
    }

    /**
     * Each call builds a new Pager that loads 20 groups of the given type per page. cachedIn keeps
     * the loaded pages in viewModelScope, so collecting the flow again reuses them.
     */
    fun getSessionPages(type: Int): Flow<PagingData<SessionConfig>> {
        return Pager(
                config = PagingConfig(
                        pageSize = 20),
                pagingSourceFactory = { SessionConfigPagingSource(type) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Pages a session's messages 20 at a time in the same way, exposed as LiveData tied to
     * viewModelScope.
     */
    fun getSessionMsgPages(sessionId: Long): LiveData<PagingData<MsgListVo>> {
        return Pager(
                config = PagingConfig(
                        pageSize = 20),
                pagingSourceFactory = { SessionMsgPagingSource(sessionId) }
        ).flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)
    }

    fun updateSession(sessionConfig: SessionConfig) {
        add(SessionApi.userSessionUpdate(sessionConfig.getBody())
                .subscribeBy(UpdateSessionCallback(sessionConfig), UpdateSessionErrorCallback))
    }

    /**
     * Runs on Dispatchers.IO because getSessionType may read the database before the request is
     * sent.
     */
    fun moveSession(sessionId: Long, chatId: Long, isRemove: Boolean) {
        MainThreadScopes.scope().launch(Dispatchers.IO) {
            // Removing sends target session 0, so sessionId 7 with isRemove true is sent as 0.
            val newSessionId = if (isRemove) 0L else sessionId
            val type = getSessionType(chatId)
            add(SessionApi.userSessionMove(chatId, newSessionId, type)
                    .subscribeBy(MoveSessionCallback(sessionId,this@MessageSessionGroupViewModel), MoveSessionErrorCallback))
        }
    }

}
