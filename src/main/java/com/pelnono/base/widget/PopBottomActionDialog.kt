/*
 * Builds a full-screen popup with a dimmed background, a title and a list of actions, all set up
 * during construction. initalize inflates the layout and binds the title and the list adapter.
 * initWindow then makes the window focusable, closable by outside touches and animated. Picking an
 * item dismisses the popup and then reports both its index and its model. A click on the box
 * container reports a cancel.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.PopBottomActionAdapter
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel

class PopBottomActionDialog(
    private val context: Context,
    title: String,
    private val items: List<BottomActionItemModel>,
    onClickMenuResponse: ((index: Int) -> Unit)? = null
) : PopupWindow(context),
    View.OnClickListener {
    //弹框 LinearLayout
    private var llPopBox: LinearLayout? = null
    private var tvPopTitle: TextView? = null
    private var mRlvPopMenu: RecyclerView? = null
    var onCancelResponse: (() -> Unit)? = null
    /**
     * The item listener reads this property at click time, so assigning it after construction
     * still takes effect. The constructor argument only gives it a starting value.
     */
    var onClickMenuResponse: ((menuIndex: Int) -> Unit)? = onClickMenuResponse
    var onClickMenuResponseModel: ((model: BottomActionItemModel) -> Unit)? = null
    private var popTitle: String = title
    private fun initWindow() {
        isFocusable = true
        isOutsideTouchable = true
        update()
        val colorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.color_black_50))
        setBackgroundDrawable(colorDrawable)

        elevation = 0F
        //设置动画
        animationStyle = R.style.popwindow_anim_style
    }

    private fun initalize() {
        //add content
        /**获取窗口的视图**/
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_pop_bottom_action, null)
        contentView = inflate
        /** 设置弹出窗口的宽度，传值特定的值或者 符合父级**/
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        //弹框 LinearLayout
        llPopBox = inflate.findViewById(R.id.ll_popBox)
        tvPopTitle = inflate.findViewById(R.id.tv_pop_title)
        tvPopTitle?.text = popTitle
        llPopBox?.setOnClickListener(this)
        mRlvPopMenu = inflate.findViewById(R.id.rlv_pop_menus)
        val popBottomActionAdapter: BaseNormalAdapter<BottomActionItemModel> =
            PopBottomActionAdapter()
        // An ArrayList is passed through as is, and any other list is copied first.
        popBottomActionAdapter.setList((items as? ArrayList<BottomActionItemModel>) ?: ArrayList(items))
        mRlvPopMenu?.init(popBottomActionAdapter)
        // The popup is dismissed before the callbacks run, and both the index and the model
        // callbacks fire when both are set.
        popBottomActionAdapter.setItemClickListener { _, t, _ ->
            this@PopBottomActionDialog.dismiss()
            onClickMenuResponse?.invoke(t.index)
            onClickMenuResponseModel?.invoke(t)
        }
        initWindow()
    }

    /**
     * 点击事件，点击弹框区域时回调取消
     *
     */
    override fun onClick(v: View) {
        // Only the box container is registered here. Any click dismisses, but cancel is reported
        // only for that container.
        if (v == llPopBox) {
            onCancelResponse?.invoke()
        }
        dismiss()
    }

    /**
     * The anchor view only provides the window token. With a full-size layout and zero offsets,
     * the popup covers the screen.
     */
    fun showAtBottom(view: View?) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun setPopTitle(popTitle: String) {
        this.popTitle = popTitle
        tvPopTitle!!.text = popTitle
    }

    init {
        initalize()
    }
}
