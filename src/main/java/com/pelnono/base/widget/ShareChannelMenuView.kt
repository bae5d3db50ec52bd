/*
 * Displays share channels as a four-column grid inside a RelativeLayout. A constructor inflates
 * the layout into this view, and onFinishInflate() then creates the adapter and sets up the
 * RecyclerView. After that, the shareMenus and itemClickListener setters forward their values to
 * the adapter. Both setters use the lateinit adapter, so assigning either before onFinishInflate()
 * has run throws.
 */
package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnono.base.R
import com.pelnono.base.adapter.ShareChannelMenuAdapter
import com.pelnono.base.adapter.decoration.GridSpaceDecoration
import com.pelnono.base.databinding.LayoutShareChannelMenuBinding
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getInflater
import com.pelnono.base.extensions.init
import com.pelnono.base.model.ShareChannelMenuModel

/**
 * 描述: 分享菜单控件
 */
class ShareChannelMenuView : RelativeLayout {

    private lateinit var binding: LayoutShareChannelMenuBinding
    private lateinit var shareChannelMenuAdapter: ShareChannelMenuAdapter

    /**
     * The initial empty list does not pass through the setter, so the adapter receives data only
     * on the first assignment.
     */
    var shareMenus: ArrayList<ShareChannelMenuModel> = arrayListOf()
        // 分享菜单
        set(value) {
            field = value
            shareChannelMenuAdapter.setData(field)
        }
    @JvmName("applyShareMenus")
    fun setShareMenus(menus: ArrayList<ShareChannelMenuModel>) {
        shareMenus = menus
    }

    var itemClickListener: ((clickView: View, model: ShareChannelMenuModel, position: Int) -> Unit)? = null
        // item点击事件
        set(value) {
            field = value
            shareChannelMenuAdapter.setItemClickListener(field)
        }
    /**
     * Renamed for the JVM for the same reason as applyShareMenus, to avoid clashing with the
     * itemClickListener property setter.
     */
    @JvmName("applyItemClickListener")
    fun setItemClickListener(listener: ((clickView: View, model: ShareChannelMenuModel, position: Int) -> Unit)?) {
        itemClickListener = listener
    }

    private fun initView() {
        // attachToRoot true adds the inflated layout under this view, so binding.root is already a
        // child when the constructor returns.
        binding = DataBindingUtil.inflate(getInflater(context), R.layout.layout_share_channel_menu, this, true)
    }

    override fun onFinishInflate() {
        // The inflater calls this for a view from XML; the constructors code calls (all but the
        // one with attrs) call it themselves, so the adapter exists before shareMenus or
        // itemClickListener is set.
        super.onFinishInflate()
        shareChannelMenuAdapter = ShareChannelMenuAdapter()
        // The column count 4 matches the span count of the layout manager below, and the spacing
        // is 15 dp converted to pixels.
        binding.rlvShareGridMenu.addItemDecoration(
            GridSpaceDecoration(
                4,
                dp2px(15),
                true
            )
        )
        val gridLayoutManager = GridLayoutManager(context, 4)
        binding.rlvShareGridMenu.layoutManager = gridLayoutManager
        binding.rlvShareGridMenu.init(shareChannelMenuAdapter, gridLayoutManager)
    }

    constructor(context: Context) : super(context) {
        initView()
        onFinishInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
        onFinishInflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
        onFinishInflate()
    }
}
