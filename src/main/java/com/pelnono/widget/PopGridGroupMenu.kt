/*
 * Shows the menu models as a four-column vertical grid in a full-width popup that can be shown at
 * the bottom of a view's window. The popup is the adapter's click listener, so a tapped item
 * closes it and then passes its operate type outward.
 */
package com.pelnono.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.adapter.MenuGridAdapter
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.widget.base.BasePopWindow
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.R
import com.pelnono.thirdlib.kaluadapter.decoration.SpaceDecoration
import com.pelnono.thirdlib.kaluadapter.manager.CrashGridLayoutManager
import logging.LogHelper

class PopGridGroupMenu(
    context: Context,
    private var menuModels: List<MenuModel>,
    private var menuListener: ClickMenuListener?
) : BasePopWindow(context), ClickMenuListener {

    /**
     * Having no initializer means a value set by initView inside the superclass constructor is not
     * overwritten afterwards.
     */
    private lateinit var mRlvMenu: RecyclerView

    init {
        // Runs after the BasePopWindow constructor, so mRlvMenu must already be set by initView
        // there, or this throws.
        setData()
    }

    private fun setData() {
        val menuGridAdapter = MenuGridAdapter(context, menuModels, this)
        mRlvMenu.addItemDecoration(SpaceDecoration(8f.dp2px()))
        // Four spans per row, so eight models fill two rows.
        val gridLayoutManager = CrashGridLayoutManager(context, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        mRlvMenu.layoutManager = gridLayoutManager
        mRlvMenu.adapter = menuGridAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_grid_group_menu
    }

    override fun initValue() {

    }

    override fun initEvent() {
        LogHelper.log("initEvent")
    }

    override fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        mRlvMenu = findView(R.id.rlv_grid_menu) as RecyclerView
    }

    override fun onClick(v: View?) {
        LogHelper.log("grid onClick")
    }

    override fun onClickMenu(operateType: Int) {
        // Closing comes first, so the popup closes even when no outer listener is set.
        dismiss()
        menuListener?.onClickMenu(operateType)
    }

    fun showAtBottom(view: View?) {

        showAtLocation(view, Gravity.BOTTOM, 0, 0)

    }
}
