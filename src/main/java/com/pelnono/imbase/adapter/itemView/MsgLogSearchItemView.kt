/*
 * Supplies the search-bar row for a list of MsgListTable items, used only for items whose
 * layoutType is 1; binding a row only writes a log entry and sets no views.
 */
package com.pelnono.imbase.adapter.itemView

import app.logging.Logger
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.MsgListTable

/**
 * @Description 搜索Bar
 */
class MsgLogSearchItemView : ItemViewDelegate<MsgListTable> {

    override fun getItemViewLayoutId() = R.layout.item_searchbar_nosearch

    override fun convert(holder: ViewHolder, item: MsgListTable, position: Int) {
        Logger.logWtf("MsgLogSearchItemView")
    }

    /**
     * The adapter picks this delegate when layoutType equals 1.
     */
    override fun isForViewType(item: MsgListTable, position: Int) = item.layoutType == 1
}
