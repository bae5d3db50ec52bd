/*
 * Shows a full-width bottom popup with a title, a cancel button and a RecyclerView of choices. The
 * items come either from a caller's BaseNormalAdapter or, when none is given, from a
 * PopListAdapter built over the string list with selectItem marked. Picking an item passes its
 * position and model to the OnItemPickListener and then dismisses; a tap on the backdrop or cancel
 * view also dismisses. dismiss() clears the stored references, so afterward the instance no longer
 * holds its context, list, adapter, listener or title.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.PopListAdapter
import com.pelnono.base.listener.OnItemPickListener

/**
 * @param context 上下文
 * @param title 弹窗标题
 * @param adapter 已有的适配器
 */
class PopListDilog<T> : PopupWindow, View.OnClickListener {

    private var context: Context? = null

    private var list: ArrayList<String>? = null
    /**
     * -1 is used when no selection is passed. The value is handed unchanged to
     * PopListAdapter.setSelectItem().
     */
    private var selectItem = -1
    private var onItemPickListener: OnItemPickListener<T>? = null
    private var title: String? = null
    private var adapter: BaseNormalAdapter<*>? = null
    private var llPopBox: RelativeLayout? = null

    constructor(
        context: Context?,
        title: String?,
        list: ArrayList<String>?,
        pickListener: OnItemPickListener<T>
    ) : super(context) {
        this.context = context
        this.list = list
        this.onItemPickListener = pickListener
        this.title = title
        initalize()
        initWindow()
        this.isClippingEnabled = true
    }

    constructor(
        context: Context?,
        title: String?,
        list: ArrayList<String>?,
        selectItem: Int,
        pickListener: OnItemPickListener<T>
    ) : super(context) {
        this.context = context
        this.list = list
        this.selectItem = selectItem
        this.onItemPickListener = pickListener
        this.title = title
        initalize()
        initWindow()
        this.isClippingEnabled = true
    }

    /**
     * This form sets no pick listener, so an item click only dismisses. selectItem stays -1 and is
     * applied only if the given adapter is a PopListAdapter.
     */
    constructor(
        context: Context?,
        title: String?,
        adapter: BaseNormalAdapter<*>?
    ) : super(context) {
        this.context = context
        this.adapter = adapter
        this.title = title
        initalize()
        initWindow()
        this.isClippingEnabled = true
    }

    private fun initWindow() {
        // A null context passed to a constructor throws here, because this runs during
        // construction, before dismiss() could clear the field.
        this.width = context!!.resources.displayMetrics.widthPixels
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.update()
        // 实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(ContextCompat.getColor(context!!, R.color.transparent))
        //设置PopupWindow的背景
        this.setBackgroundDrawable(dw)
        this.elevation = 0.0f
        animationStyle = R.style.popwindow_anim_style
    }

    private fun initalize() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_list_common, null)
        contentView = view
        llPopBox = view.findViewById(R.id.ll_popBox)
        llPopBox!!.setOnClickListener(this)
        view.findViewById<View>(R.id.pop_list_common_cancel).setOnClickListener(this)
        val titleTx = view.findViewById<View>(R.id.pop_list_common_title) as TextView
        titleTx.text = title
        val listView = view.findViewById<View>(R.id.pop_common_list) as RecyclerView
        listView.layoutManager = LinearLayoutManager(context)
        // The list constructors always reach this point with adapter null, so their list must be
        // non-null or list!! throws.
        if (adapter == null) {
            adapter = PopListAdapter(list!!)
        }
        // The clicked model is cast unchecked to T. The pick listener may be null, as the
        // adapter-only constructor leaves it unset.
        adapter!!.setItemClickListener { _, model, position ->
                onItemPickListener?.onItemPicked(position, model as T)
                this@PopListDilog.dismiss()
        }
        (adapter as? PopListAdapter)?.setSelectItem(selectItem)
        listView.adapter = adapter
        val dw1 = ColorDrawable(Int.MIN_VALUE)
        setBackgroundDrawable(dw1)
    }

    /**
     * Calls the platform dismiss first, then drops the references. updateTitle() still works
     * afterward because it reads contentView, which is not cleared.
     */
    override fun dismiss() {
        super.dismiss()
        adapter = null
        context = null
        llPopBox = null
        list = null
        onItemPickListener = null
        title = null
    }

    /**
     * Only the backdrop and the cancel view are registered here, and both end in dismissal.
     */
    override fun onClick(v: View) {
        dismiss()
        val i = v.id
        if (i == R.id.pop_list_common_cancel) {
            dismiss()
        }
    }

    fun showAtBottom(anchorView: View) {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Looks up the title view again instead of keeping a field, so it works both before showing
     * and after dismiss().
     */
    fun updateTitle(title: String?) {
        val titleTx = contentView.findViewById<View>(R.id.pop_list_common_title) as TextView
        titleTx.text = title
    }
}
