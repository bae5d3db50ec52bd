package com.pelnono.base.extensions

import android.content.Context
import android.widget.TextView
import com.pelnono.base.model.RefreshModelType
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Applies one of the RefreshModelType modes: enable, disable, start or finish refreshing and loading more. */
fun SmartRefreshLayout.setRefreshModel(model: Int) {
    when (model) {
        RefreshModelType.BOTH -> {
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }
        RefreshModelType.DISABLE -> {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        RefreshModelType.REFRESH -> autoRefresh()
        RefreshModelType.LOADMORE -> autoLoadMore()
        RefreshModelType.DISABLE_REFRESH -> setEnableRefresh(false)
        RefreshModelType.DISABLE_LOAD_MORE -> setEnableLoadMore(false)
        RefreshModelType.FINISH_REFRESH -> finishRefresh()
        RefreshModelType.FINISH_LOAD_MORE -> finishLoadMore()
    }
}

/** Gives the layout the app's plain header and footer. */
fun SmartRefreshLayout.setHeadAndFooterStyle(context: Context) {
    setRefreshHeader(TextView(context))
    setRefreshFooter(TextView(context))
}
