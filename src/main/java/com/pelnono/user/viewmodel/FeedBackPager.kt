/*
 * Serves the user's feedback entries as a paging source with a page size of 20. A null key gives
 * an empty page. Any other key is only logged and is not part of the request. Each load sends the
 * user key and a PageBean(20) body, and returns the response list as a single page with no
 * previous or next key. A null list in the response becomes an empty page.
 */
package com.pelnono.user.viewmodel

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import cn.leo.paging_ktx.SimplePager
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.user.model.PageBean
import com.pelnono.user.model.entity.BaseListEntity
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.repository.Service
import app.logging.Logger

class FeedBackPager(dateKey: Long) : SimplePager<Long, FeedBackInfoEntity>(20, dateKey) {
    override suspend fun loadData(params: LoadParams<Long>):
            LoadResult<Long, FeedBackInfoEntity> {
        val date = params.key
        if (date == null) {
            return LoadResult.Page(emptyList(), null, null)
        }
        Logger.logWarn("zwt", "date:$date")
        try {
            val service = App.instance.httpManager
                .retrofit().create(Service::class.java)
            // The body is always PageBean(20), whatever the key, so every load asks the server for
            // the same request.
            val result = service.getFeedbacks(
                App.instance.getUserInfo.key,
                PageBean(20).getBody()
            ).await()


            // Null previous and next keys end paging after this page.
            return LoadResult.Page(
                result.data.list ?: emptyList(),
                null,
                null
            )
        } catch (e: Exception) {
            // Any exception during the request becomes a paging error result.
            return LoadResult.Error(e)
        }
    }

}
