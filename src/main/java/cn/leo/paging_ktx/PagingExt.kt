package cn.leo.paging_ktx

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.pelnono.base.R
import com.pelnono.base.view.EmptyView
import constant.FooterStyle

fun EmptyView.updateEmptyState(loadState: CombinedLoadStates, itemCountIsEmpty: Boolean) {
    setState(
        if (loadState.refresh is LoadState.NotLoading && itemCountIsEmpty) {
            EmptyView.Status.NO_DATA
        } else {//Other state, dismiss
            EmptyView.Status.DISMISS
        }
    )
}


/**
 * init smart refresh layout
 */
fun SmartRefreshLayout.initRefreshLayout() {
    F(true)
    setRefreshHeader(MaterialHeader(context))
    setRefreshFooter(ClassicsFooter(context).v(FooterStyle.LOAD_MORE))
}

/**
 * create a page that is displayed according to different states.
 * @param refresh not invoked; the retry listener does nothing
 * @return StatePager
 */
fun SmartRefreshLayout.createStatePager(
    refresh: (Void) -> Unit
): StatePager {
    return StatePager.builder(this)
        .setEmptyLayout(R.layout.state_empty)
        .setLoadingLayout(R.layout.state_loading)
        .setErrorLayout(R.layout.state_error)
        .setRetryId(R.id.btn_retry)
        .setRetryClickListener { _, _ ->
        }.build()
}

fun SmartRefreshLayout.finishLoadState(state: LoadState2) {
    // Success is matched with is because it is a class carrying noMoreData, while Loading and
    // Failure are single objects.
    when (state) {
        LoadState2.Loading -> {
            E()
        }

        is LoadState2.Success -> {
            if (state.noMoreData) {
                t()
            } else {
                s(true)
            }
        }

        LoadState2.Failure -> {
            s(false)
        }

    }
}

/**
 * @param statePager shows the content on success and the error page on failure, may be null
 * @param state the load data status
 */
fun SmartRefreshLayout.finishLoadStateWithPager(
    statePager: StatePager?,
    state: LoadState2
) {
    when (state) {
        LoadState2.Loading -> {
            E()
        }

        is LoadState2.Success -> {
            // With a null statePager only the refresh layout calls run.
            statePager?.showContent()
            w(true)
            L(state.noMoreData)
        }

        LoadState2.Failure -> {
            statePager?.showError()
            w(false)
        }
    }
}
