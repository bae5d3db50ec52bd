/*
 * Wraps one view so a screen can swap it for inflated placeholder pages. The constructor moves the
 * content into a frame. Each show call removes the previous placeholder, sets the content's
 * visibility, and then inflates the requested layout into the frame. The layout ids and the retry
 * hook are read from the Builder on every show.
 */
package cn.leo.paging_ktx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows a content view or, over its place, an empty, loading or error page. build() puts the
 * content view into a frame that takes its place in its parent.
 */
class StatePager private constructor(private val content: View, private val builder: Builder) {
    private val frame = FrameLayout(content.context)
    private var stateView: View? = null

    init {
        // The content must already sit in a parent ViewGroup, or this cast throws; calling build()
        // on a detached view fails here.
        val parent = content.parent as ViewGroup
        val index = parent.indexOfChild(content)
        val params = content.layoutParams
        parent.removeView(content)
        // Inside the frame, only the width and height are kept; the original params, margins
        // included, go to the frame at the content's old index.
        frame.addView(content, FrameLayout.LayoutParams(params.width, params.height))
        parent.addView(frame, index, params)
    }

    fun showContent() = show(0)
    fun showEmpty() = show(builder.emptyLayout)
    fun showLoading() = show(builder.loadingLayout)
    fun showError() = show(builder.errorLayout)

    private fun show(layout: Int) {
        // Only one placeholder is kept at a time.
        stateView?.let { frame.removeView(it) }
        stateView = null
        // Layout 0 means content, so a state whose layout was never set on the Builder also shows
        // the content.
        content.visibility = if (layout == 0) View.VISIBLE else View.GONE
        if (layout == 0) return
        val view = LayoutInflater.from(frame.context).inflate(layout, frame, false)
        // The retry listener is attached only when the inflated page has a view with retryId;
        // otherwise no retry is wired.
        builder.retryListener?.let { listener ->
            view.findViewById<View>(builder.retryId)?.setOnClickListener { listener(this, it) }
        }
        frame.addView(view)
        stateView = view
    }

    class Builder(private val content: View) {
        internal var emptyLayout = 0
        internal var loadingLayout = 0
        internal var errorLayout = 0
        internal var retryId = 0
        internal var retryListener: ((StatePager, View) -> Unit)? = null

        fun setEmptyLayout(layout: Int) = apply { emptyLayout = layout }
        fun setLoadingLayout(layout: Int) = apply { loadingLayout = layout }
        fun setErrorLayout(layout: Int) = apply { errorLayout = layout }
        fun setRetryId(id: Int) = apply { retryId = id }
        fun setRetryClickListener(listener: (StatePager, View) -> Unit) = apply { retryListener = listener }
        fun build() = StatePager(content, this)
    }

    companion object {
        fun builder(content: View) = Builder(content)
    }
}
