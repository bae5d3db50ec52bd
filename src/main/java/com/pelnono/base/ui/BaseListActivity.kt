/*
 * Runs the paged list screen on the layout activity_base_list: initView looks up the refresh
 * layout, recycler view and empty view, routes adapter clicks to onItemClicked, and makes
 * pull-to-refresh invalidate the view model's data source. getData then feeds pages to the adapter
 * and load states to showResult.
 */
package com.pelnono.base.ui

import android.os.Bundle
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
 * A paged list screen under the common toolbar, the activity form of BaseListFragment: the view
 * model (the second type argument) pages the items, pull-to-refresh reloads them, and the empty
 * view shows the load result.
 */
abstract class BaseListActivity<T : BaseItem, VM : BaseListViewModel<T>> : BaseActivity() {
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    open var emptyView: EmptyView? = null

    /**
     * initView attaches the adapter returned here and getData calls this again on every update, so
     * every call must return that same adapter.
     */
    abstract fun getAdapter(): BasePagedAdapter<T>

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy { ViewModelProvider(this).get(viewModelTypeArgument() as Class<VM>) }

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        swipeRefreshLayout = findView(R.id.baseRefreshLayout)
        recyclerView = findView(R.id.baseRecyclerView)
        emptyView = findView(R.id.baseEmptyView)
        val adapter = getAdapter()
        adapter.setItemClickListener { view, item, position -> onItemClicked(view, item, position) }
        recyclerView?.init(adapter, WrapContentLinearLayoutManager(this))
        swipeRefreshLayout?.setOnRefreshListener { viewModel.invalidateDataSource() }
        recyclerView?.itemAnimator = null
    }

    override fun getData() {
        // Each changed item is re-bound with its payload; the empty lambda leaves the second
        // callback unused.
        viewModel.observeItems(this, { i: Int, obj: Any? -> getAdapter().notifyItemChanged(i, obj) }, { })
        viewModel.observeResults(this, { getAdapter().submitList(it) }, { showResult(it) }, { })
    }

    open fun onItemClicked(view: View, item: T, position: Int) {}

    /**
     * Stops the refresh spinner on any result; SUCCEED and NO_MORE hide the empty view, FAILED and
     * NO_DATA show their states, and any other state leaves it as it is.
     */
    open fun showResult(result: LoadState2) {
        swipeRefreshLayout?.isRefreshing = false
        emptyView?.apply {
            when (result) {
                LoadState2.SUCCEED, LoadState2.NO_MORE -> setState(EmptyView.Status.DISMISS)
                LoadState2.FAILED -> setState(EmptyView.Status.LOAD_FAILED)
                LoadState2.NO_DATA -> setState(EmptyView.Status.NO_DATA)
                else -> {}
            }
        }
    }
}

/** The view model class given as the second type argument somewhere up this screen's class chain. */
internal fun Any.viewModelTypeArgument(): Class<*> {
    // Starts at the runtime class and walks up, so for class X : BaseListActivity<Item, ItemVm>()
    // the first step reads X's generic superclass and returns ItemVm.
    var c: Class<*>? = javaClass
    while (c != null) {
        val type = c.genericSuperclass
        // Needs at least two type arguments and a concrete class at index 1; a type variable there
        // is skipped and the walk continues with the superclass.
        if (type is ParameterizedType && type.actualTypeArguments.size >= 2) {
            val argument = type.actualTypeArguments[1]
            if (argument is Class<*>) return argument
        }
        c = c.superclass
    }
    error("no view model type argument on ${javaClass.name}")
}
