/*
 * A custom RelativeLayout that serves as a bottom toolbar, with a horizontal list of menu entries
 * and an optional right-side button. Every constructor first inflates the data-binding layout into
 * this view, and the attribute-taking constructors then read the XML flags. onFinishInflate builds
 * the BottomBarAdapter from those flags, sets line and button visibility, and attaches a
 * non-scrolling horizontal layout manager. Any member that touches bottomBarAdapter can only be
 * called after onFinishInflate has run; before that, the lateinit adapter throws
 * UninitializedPropertyAccessException.
 */
package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnono.base.R
import com.pelnono.base.adapter.BottomBarAdapter
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.databinding.LayoutBottomToolBarBinding
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.inflater
import com.pelnono.base.extensions.screenWidthPx
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity

/**
 *  底部工具栏
 *  isSecondMens：标志 true 为 2级菜单，false 为1级菜单
 *  isShowRightBtn：是否展示右侧按钮
 */
class BottomToolBarLayout : RelativeLayout {

    /**
     * These four flags and the button text start as false or null, and initAttrs replaces them
     * from XML attributes; onFinishInflate then applies them once.
     */
    private var isShowBottomLine: Boolean = false
    private var isShowTopLine: Boolean = false
    private var isSecondMenu: Boolean = false
    private var isShowRightBtn: Boolean = false
    private var mRightBtnText: String? = null
    /**
     * Assigned in initView, which every constructor calls before anything else reads the binding.
     */
    private lateinit var b: LayoutBottomToolBarBinding
    private lateinit var bottomBarAdapter: BottomBarAdapter
    /**
     * Assigning this pushes the list straight into the adapter, so it must happen after
     * onFinishInflate.
     */
    var bottomMenus: ArrayList<BottomMenuEntity> = arrayListOf()
        /**
         * The rename is needed because the explicit setBottomMenus below would otherwise have the
         * same JVM signature as this property setter.
         */
        @JvmName("assignBottomMenus") set(value) {
            field = value
            bottomBarAdapter.setData(bottomMenus)
        }

    /** Callers set the menus as setBottomMenus(list) as well. */
    fun setBottomMenus(menus: ArrayList<BottomMenuEntity>) {
        bottomMenus = menus
    }
    /**
     * The setter forwards the listener to the adapter. It keeps the default JVM name
     * setItemClickListener, so the explicit function below is renamed instead.
     */
    var itemClickListener: ((view: View, entity: BottomMenuEntity, pos: Int) -> Unit)? = null
        set(value) {
            field = value
            bottomBarAdapter.setItemClickListener(field)
        }
    @JvmName("applyItemClickListener")
    fun setItemClickListener(listener: ((view: View, entity: BottomMenuEntity, pos: Int) -> Unit)?) {
        itemClickListener = listener
    }
    /**
     * Invoked only by singleClickListener when the right button is clicked.
     */
    var btnActionListener: (() -> Unit)? = null

    /** Callers set the button action as setBtnActionListener { } as well. */
    @JvmName("applyBtnActionListener")
    fun setBtnActionListener(listener: (() -> Unit)?) {
        btnActionListener = listener
    }

    /**
     * Named btnValue on the JVM so it does not clash with the getBtn() function.
     */
    val btn: Button
        @JvmName("btnValue") get() = getBtn()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        initAttrs(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
        initAttrs(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
        initAttrs(context, attrs)
    }

    private fun bindEventListener() {
        // Only the right button is registered, so onSingleClick below handles just that view.
        singleClickListener.setViews(b.btnBottomToolBar)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet) {
        // Each boolean falls back to its current field value, false, when the attribute is absent.
        // right_btn_text stays null when it is not set.
        context.obtainStyledAttributes(attrs, R.styleable.BottomToolBarLayout).apply {
            isShowRightBtn = getBoolean(
                R.styleable.BottomToolBarLayout_is_show_right_btn,
                isShowRightBtn
            )
            isShowTopLine =
                getBoolean(R.styleable.BottomToolBarLayout_is_show_top_line, isShowTopLine)
            isShowBottomLine =
                getBoolean(R.styleable.BottomToolBarLayout_is_show_bottom_line, isShowBottomLine)
            isSecondMenu = getBoolean(R.styleable.BottomToolBarLayout_is_second_mens, isSecondMenu)
            mRightBtnText = getString(R.styleable.BottomToolBarLayout_right_btn_text)
            // Returns the TypedArray to the framework once all values are read.
            recycle()
        }
    }

    private fun initView() {
        b = DataBindingUtil.inflate(context.inflater, R.layout.layout_bottom_tool_bar, this, true)
    }

    /** 设置 button 布局 */
    private fun setBtnLayout(btnWidth: Int) {
        // Casts the button's existing params to RelativeLayout.LayoutParams and changes only the
        // width.
        b.btnBottomToolBar.layoutParams = (b.btnBottomToolBar.layoutParams as RelativeLayout.LayoutParams).apply {
            width = btnWidth
        }
    }

    /** 只显示按钮效果 */
    private fun showOnlyBtn() {
        // Makes the button span the whole bar and hides the menu list. setShowBtnVisible undoes
        // both changes.
        setBtnLayout(ViewGroup.LayoutParams.MATCH_PARENT)
        b.rlvBottomToolBar.gone()
    }

    fun btnAlpha(alphaNum: Float) {
        b.btnBottomToolBar.alpha = alphaNum
    }

    fun getBtn(): Button = b.btnBottomToolBar

    fun notifyMenuAdapter() = bottomBarAdapter.notifyDataSetChanged()

    fun notifyMenuAdapterScreenWidthPx(screenWidthPx: Int) {
        bottomBarAdapter.screenWidthPx = screenWidthPx
        bottomBarAdapter.notifyDataSetChanged()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bottomBarAdapter = BottomBarAdapter()
        bottomBarAdapter.apply {
            // Starts from the device screen width; notifyMenuAdapterScreenWidthPx can replace it
            // later.
            screenWidthPx = this@BottomToolBarLayout.context.screenWidthPx // 屏幕宽度
            isSecondMenuToolBar = isSecondMenu
            // Entries are divided equally only when the right button is hidden.
            setDivideEqual(!isShowRightBtn)
        }
        // 是否显示按钮
        b.btnBottomToolBar.visibleOrGone(isShowRightBtn)
        // 按钮显示文本
        b.btnBottomToolBar.text = mRightBtnText
        // 是否显示顶部格线
        b.vBottomMenuTopLine.visibleOrGone(isShowTopLine)
        // 是否显示底部格线
        b.vBottomMenuBottomLine.visibleOrGone(isShowBottomLine)

        val mLayoutManager = object : WrapContentLinearLayoutManager(context) {
            // Horizontal scrolling is switched off, so menu entries stay where they were laid out.
            override fun canScrollHorizontally(): Boolean = false
        }.apply {
            orientation = LinearLayoutManager.HORIZONTAL // 水平排列
        }
        b.rlvBottomToolBar.init(bottomBarAdapter, mLayoutManager)

        bindEventListener()
    }

    /**
     * 显示按钮
     * isShowOnlyBtn 是否只显示按钮
     */
    public fun setBtnText(@StringRes resId: Int, isShowOnlyBtn: Boolean = false) {
        b.btnBottomToolBar.setText(resId)
        // With true, the button is shown full width and the list is hidden. With false,
        // setShowBtnVisible(true) shows both and sets the button back to wrap_content.
        if (isShowOnlyBtn) {
            b.btnBottomToolBar.visible()
            showOnlyBtn()
        } else {
            setShowBtnVisible(true)
        }
    }

    fun setBtnText(text: String, isShowOnlyBtn: Boolean = false) {
        b.btnBottomToolBar.text = text
        if (isShowOnlyBtn) {
            b.btnBottomToolBar.visible()
            showOnlyBtn()
        } else {
            setShowBtnVisible(true)
        }
    }

    /**
     * A call such as setBtnText("OK") resolves to this overload, because it needs no default
     * argument. It changes only the text, never visibility or layout.
     */
    fun setBtnText(text: String) {
        b.btnBottomToolBar.text = text
    }

    // 设置局部背景颜色
    fun setContainerBg(@DrawableRes resId: Int) = b.rootLayout.setBackgroundResource(resId)

    // 设置按钮是否显示
    fun setShowBtnVisible(isShowBtn: Boolean) {
        // Also records the flag and passes it on to setDivideEqual, so the adapter recalculates
        // its item widths.
        b.btnBottomToolBar.visibleOrGone(isShowBtn)
        b.rlvBottomToolBar.visible()
        // 是否显示按钮
        isShowRightBtn = isShowBtn
        bottomBarAdapter.setDivideEqual(!isShowRightBtn)
        // Refreshes only when there are menus to redraw.
        if (!bottomMenus.isNullOrEmpty()) {
            bottomBarAdapter.notifyDataSetChanged()
        }
        setBtnLayout(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun updateShowText(text: String) {
        // Hides both the button and the menu list and shows only iconBottomMenu with the given
        // text.
        b.btnBottomToolBar.gone()
        b.rlvBottomToolBar.gone()
        b.iconBottomMenu.visible()
        b.iconBottomMenu.text = text
    }

    fun notifyMenuAdapter(position: Int) {
        // Rebinds a single entry, unlike notifyMenuAdapter(), which redraws the whole list.
        bottomBarAdapter.notifyItemChanged(position)
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // The when matches v by equality against the bound button.
            when (v) {
                b.btnBottomToolBar -> {
                    btnActionListener?.invoke()
                }
            }
        }

    }
}
