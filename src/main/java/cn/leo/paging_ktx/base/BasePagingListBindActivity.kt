package cn.leo.paging_ktx.base

import androidx.databinding.ViewDataBinding
import com.pelnono.base.ui.BaseBindActivity

/**
 * Base of the bound list screens whose rows (T) come page by page.
 */
abstract class BasePagingListBindActivity<V : ViewDataBinding, T> : BaseBindActivity<V>()
