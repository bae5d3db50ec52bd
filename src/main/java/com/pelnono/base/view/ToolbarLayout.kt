/*
 * Builds a toolbar from an inflated ToolbarBinding and exposes its parts as properties and plain
 * methods. Each property setter stores the value and then pushes it into a binding view, so views
 * change only when a property is assigned, never from the initial values. init, run by both
 * constructors, inflates the layout into this FrameLayout and puts a ToolbarAdapter on the
 * binding's g view. The rightList and itemClickListener setters then forward to that adapter.
 */
package com.pelnono.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.pelnono.base.R
import com.pelnono.base.adapter.ToolbarAdapter
import com.pelnono.base.databinding.ToolbarBinding
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getInflater
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.HeadEntity

class ToolbarLayout : FrameLayout {
    /**
     * Null until init inflates the layout; every method reaches the views through safe calls, so
     * with no binding a call does nothing.
     */
    var b: ToolbarBinding? = null
    var toolbarAdapter: ToolbarAdapter? = null
    /**
     * Each new value is also passed to the adapter.
     */
    var itemClickListener: ((view: View, item: HeadEntity, position: Int) -> Unit)? = null
        set(value) {
            field = value
            toolbarAdapter?.setItemClickListener(value)
        }
    var headTitle: CharSequence? = ""
        set(value) {
            field = value
            b?.i?.text = value
        }

    var subTitle: CharSequence? = ""
        set(value) {
            field = value
            b?.h?.text = value
        }
    var appAvatar: CharSequence? = ""
        set(value) {
            // Null or empty shows c and hides a; any other text hides c, shows a and passes the
            // text to loadAvatar.
            if (TextUtils.isEmpty(value)) {
                field = value
                b?.let {
                    it.c?.visible()
                    it.a?.gone()
                }
            } else {
                field = value
                b?.let {
                    it.c?.gone()
                    it.a?.visible()
                    it.a?.loadAvatar(value.toString())
                }
            }
        }
    /**
     * Only stored at construction; the i view gets a color once the setter runs.
     */
    var textColor: Int = 0x333333
        set(value) {
            field = value
            b?.i?.setTextColor(field)
        }
    /**
     * Read from the theme at construction and applied in pixels when assigned, unlike
     * setSubTitleSize, which takes sp.
     */
    var textSize: Float = getAttrDimension(context, R.styleable.HugouTextSize_H4)
        set(value) {
            field = value
            b?.i?.setTextSize(TypedValue.COMPLEX_UNIT_PX, field)
        }
    var rightList: ArrayList<HeadEntity> = arrayListOf()
        set(value) {
            field = value
            // Runs only on reassignment, so adding to the current list in place needs
            // notifyAdapter.
            toolbarAdapter?.setData(field, false)
        }
    var goneLine: Boolean? = false

    /**
     * JvmName keeps these functions from clashing with the JVM setters Kotlin generates for the
     * matching properties.
     */
    @JvmName("applyGoneLine")
    fun setGoneLine(gone: Boolean?) {
        goneLine = gone
    }

    // Setters in the call form the screens use.
    @JvmName("applyHeadTitle")
    fun setHeadTitle(title: CharSequence?) {
        headTitle = title
    }

    @JvmName("applySubTitle")
    fun setSubTitle(title: CharSequence?) {
        subTitle = title
    }

    @JvmName("applyAppAvatar")
    fun setAppAvatar(avatar: CharSequence?) {
        appAvatar = avatar
    }

    @JvmName("applyRightList")
    fun setRightList(list: ArrayList<HeadEntity>) {
        rightList = list
    }

    @JvmName("applyItemClickListener")
    fun setItemClickListener(listener: ((view: View, item: HeadEntity, position: Int) -> Unit)?) {
        itemClickListener = listener
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // attachToRoot true adds the inflated layout as a child of this view; it must run before
        // any setter can reach b.
        b = DataBindingUtil.inflate(context.getInflater(), R.layout.toolbar, this, true)
        val adapter = ToolbarAdapter()
        toolbarAdapter = adapter
        b?.g?.adapter = adapter
    }

    fun isShowAvatarIcon(isVisible: Boolean) {
        b?.a?.visibleOrGone(isVisible)
    }

    fun hideBackIcon() {
        b?.c?.gone()
    }

    fun setHeadRightListVisible(isVisible: Boolean) {
        b?.g?.visibleOrGone(isVisible)
    }

    fun setHeadBg(@DrawableRes resId: Int) {
        b?.f?.background = ContextCompat.getDrawable(context, resId)
    }

    fun setHeadBgColor(@ColorInt color: Int) {
        b?.f?.run {
            setBackgroundColor(color)
        }
    }

    fun setSubTitleColor(colorInt: Int) {
        b?.h?.setTextColor(colorInt)
    }

    fun setSubTitleSize(textSize: Float) {
        b?.h?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setSubTitleGone(visible: Boolean) {
        // Follows the argument: true shows the h view, and false sets it GONE.
        b?.h?.isVisible = visible
    }

    fun initLoadingElipsisView(content: String, supportElipsis: Boolean) {
        // The text is set only while the flag is still false, read before the update below.
        if (b?.b?.showLoadingElipsis == false) {
            b?.b?.setText(content)
        }
        b?.b?.showLoadingElipsis = supportElipsis
        b?.b?.visibility = View.VISIBLE
    }

    fun showLoadingElipsisView(isShow: Boolean = false) {
        // Keeps h and b exclusive; the default false shows h and hides b.
        b?.h?.isVisible = !isShow
        b?.b?.isVisible = isShow
    }

    fun setBackClickListener(f: () -> Unit) {
        b?.e?.let {
            // Wraps the lambda and attaches it to the e view through setViews;
            // setBackClickListeners attaches a listener the caller builds.
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    f()
                }
            }.setViews(it)
        }
    }

    fun setBackClickListeners(singleClickListener: SingleClickListener) {
        b?.e?.let {
            singleClickListener.setViews(it)
        }
    }

    fun notifyAdapter() {
        // Refreshes the whole list after changes the rightList setter cannot see.
        toolbarAdapter?.notifyDataSetChanged()
    }
}
