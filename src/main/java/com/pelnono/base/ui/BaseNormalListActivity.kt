/*
 * Gives an activity a non-paged list in the shared list layout, with pull-to-refresh and an
 * empty-state view. The subclass supplies the adapter and, through getVModel, the view model
 * class. initView finds the views and sends row clicks to itemClicked and refreshes to invalidate,
 * and both of these only log by default. Nothing in this class calls refreshFinished, so the
 * subclass must call it after loading to stop the spinner and set the empty view.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.LoadState2
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseViewModel
import logging.logWtf

abstract class BaseNormalListActivity<T : Any, VM : BaseViewModel> : BaseActivity() {

    var swipeRefreshLayout: SwipeRefreshLayout? = null
    protected lateinit var recyclerView: RecyclerView
    protected var mEmptyView: EmptyView? = null
    /**
     * getVModel is called on first access, and the view model is scoped to this activity.
     */
    protected val viewModel by lazy { ViewModelProvider(this).get(getVModel()) }

    abstract fun adapter(): BaseNormalAdapter<T>
    abstract fun getVModel(): Class<VM>

    override fun getLayoutId() = R.layout.activity_base_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        swipeRefreshLayout = findView(R.id.baseRefreshLayout)
        // The !! throws if the layout lacks baseRecyclerView, and reading the lateinit field
        // before initView throws too.
        recyclerView = findView(R.id.baseRecyclerView)!!
        // 初始化空布局
        mEmptyView = findView(R.id.baseEmptyView)
        // 初始化列表
        val adapter = adapter()
        adapter.setItemClickListener { v, item, position ->
            itemClicked(v, item, position)
        }
        recyclerView.init(
            adapter,
            WrapContentLinearLayoutManager(
                context
            )
        )
        // 下拉刷新
        swipeRefreshLayout?.setOnRefreshListener { invalidate() }
    }

    /**
     * A pull leaves the SwipeRefreshLayout spinning until refreshFinished sets isRefreshing to
     * false.
     */
    open fun invalidate() {
        logWtf("invalidate")
    }

    open fun itemClicked(view: View, item: T, position: Int) {
        logWtf("itemClicked")
    }

    /**
     * 显示加载状态
     */
    open fun refreshFinished(result: LoadState2) {
        swipeRefreshLayout?.isRefreshing = false
        mEmptyView?.apply {
            when (result) {
                LoadState2.SUCCEED -> setState(EmptyView.Status.DISMISS)
                LoadState2.FAILED -> setState(EmptyView.Status.LOAD_FAILED)
                LoadState2.NO_DATA -> setState(EmptyView.Status.NO_DATA)
                // NO_MORE hides the empty view like SUCCEED and also logs a message.
                LoadState2.NO_MORE -> {
                    setState(EmptyView.Status.DISMISS)
                    logWtf("refreshLayout?.snack(\"全部加載完成\")")
                }
                else -> {}
            }
        }
    }

}
