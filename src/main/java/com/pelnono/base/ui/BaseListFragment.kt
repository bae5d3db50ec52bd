/*
 * Shows a view-model-driven paged list in the shared list layout, with pull-to-refresh and an
 * empty-state view. The view model class is read by reflection from the subclass's second type
 * argument. initView attaches the adapter, layout manager and refresh listener. initData observes
 * per-item changes and onLazyLoad observes page lists and load states. showResult turns each load
 * state into an empty-view status and stops the refresh spinner.
 */
package com.pelnono.base.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseItem
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.common.LoadState2
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseListViewModel
import java.lang.reflect.ParameterizedType

/**
 * 加载列表数据的容器
 */
abstract class BaseListFragment<T : BaseItem, VM : BaseListViewModel<T>> : BaseDialogFragment() {

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    open var emptyView: EmptyView? = null

    /** 获取相应的adapter */
    abstract fun getAdapter(): BasePagedAdapter<T>

    /** 获取相应的ViewModel */
    val viewModel: VM by lazy {
        // 反射注入
        val type =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // The cast works only when the concrete class extends BaseListFragment directly with real
        // type arguments; index 1 is VM, and the provider scopes the view model to this fragment.
        ViewModelProvider(this).get(type)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun initView() {
        swipeRefreshLayout = findView(R.id.baseRefreshLayout)
        recyclerView = findView(R.id.baseRecyclerView)

        // 初始化空布局
        emptyView = findView(R.id.baseEmptyView)

        // 初始化列表
        val adapter = getAdapter()
        // Row clicks are passed on to onItemClicked, which does nothing unless a subclass
        // overrides it.
        adapter.setItemClickListener { view, item, position ->
            onItemClicked(view, item, position)
        }
        recyclerView?.init(
            adapter,
            WrapContentLinearLayoutManager(
                context
            )
        )

        // 下拉刷新
        swipeRefreshLayout?.setOnRefreshListener { viewModel.invalidateDataSource() }
        // With no item animator, notifyItemChanged from initData redraws rows without a change
        // animation.
        recyclerView?.itemAnimator = null
    }

    override fun initData() {
        // getAdapter is called again here and in onLazyLoad, so it must return the same instance
        // attached in initView for updates to reach the visible list.
        viewModel.observeItems(this, { i: Int, obj: Any? ->
            getAdapter().notifyItemChanged(i, obj)
        }, { })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Lists go to the adapter and each load state goes to both showResult and handleResult;
        // nothing is observed until the first lazy load.
        viewModel.observeResults(this, {
            getAdapter().submitList(it)
        }, {
            showResult(it)
        }, {
            handleResult(it)
        })
    }

    /**
     * item点击的回调
     */
    open fun onItemClicked(view: View, item: T, position: Int) {}

    /**
     * 显示加载状态
     */
    open fun showResult(result: LoadState2) {
        // Every result stops the spinner, even states the when below ignores; SUCCEED and NO_MORE
        // both hide the empty view.
        swipeRefreshLayout?.isRefreshing = false
        emptyView?.apply {
            when (result) {
                LoadState2.SUCCEED -> setState(EmptyView.Status.DISMISS)
                LoadState2.FAILED -> setState(EmptyView.Status.LOAD_FAILED)
                LoadState2.NO_DATA -> setState(EmptyView.Status.NO_DATA)
                LoadState2.NO_MORE -> setState(EmptyView.Status.DISMISS)
                else -> {}
            }
        }
    }

    private fun handleResult(result: LoadState2) {
        when (result) {
            LoadState2.NO_MORE -> return
            LoadState2.FAILED -> {
                return
            }
            else -> {}
        }
    }

}
