package cn.leo.paging_ktx.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.R
import com.pelnono.base.ui.BaseBindActivity

/**
 * Base of the bound list screens whose rows (T) come page by page: the layout's list
 * (baseRecyclerView) gets the adapter that initAdapter makes.
 */
abstract class BasePagingListBindActivity<V : ViewDataBinding, T> : BaseBindActivity<V>() {

    lateinit var adapter: PagingDataAdapterKtx<T & Any>

    /** The layout's list, null when the layout has none. */
    var recyclerView: RecyclerView? = null

    /** Makes adapter and sets it on recyclerView; runs once the view is built. */
    open fun initAdapter() {}

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        initAdapter()
    }
}
