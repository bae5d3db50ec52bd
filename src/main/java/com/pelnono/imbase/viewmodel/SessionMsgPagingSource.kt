package com.pelnono.imbase.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.vo.MsgListVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The session rows of the chats in one message group, page by page (the key is the row offset); reloaded when a chat moves in or out or its session row changes. */
internal class SessionMsgPagingSource(private val sessionId: Long) : PagingSource<Int, MsgListVo>() {
    init { invalidateOn("msgList", "sessionChatIdRelation") }

    override fun getRefreshKey(state: PagingState<Int, MsgListVo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MsgListVo> {
        val offset = params.key ?: 0
        val list = withContext(Dispatchers.IO) {
            ImDb.instance().msgListDao().queryBySession(sessionId, params.loadSize, offset)
        }
        return LoadResult.Page(list, null, if (list.size < params.loadSize) null else offset + list.size)
    }
}
