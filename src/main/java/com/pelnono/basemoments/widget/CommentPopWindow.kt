/*
 * A focusable popup that fills the screen width and holds a comment board. The board receives the
 * caller's callback, so entries are reported through it. The popup closes when its outer box is
 * tapped or when a touch lands outside it.
 */
package com.pelnono.basemoments.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.DiscussModel

class CommentPopWindow(context: Activity, private val callback: CommonForDataCallBack<DiscussModel>?) : PopupWindow(context), View.OnClickListener {

    /**
     * Stays null if the inflated layout has no view with the `commentboard_view` id, and callers
     * of `getBoardView` must handle that.
     */
    private var boardView: CommentboardView? = null

    init {
        initContent(context)
    }

    fun getBoardView(): CommentboardView? {
        return boardView
    }

    private fun initPopupStyle(context: Context) {
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))

        // With elevation at zero and a transparent background, the popup casts no shadow and only
        // the inflated layout is visible.
        elevation = 0F

        animationStyle = R.style.popwindow_anim_style

    }

    private fun initContent(context: Activity) {
        // The layout is inflated with no parent, so its root layout params are dropped, and the
        // width and height set just below decide the popup's size.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comment_board, null)
        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        contentView.findViewById<RelativeLayout>(R.id.ll_popBox).setOnClickListener(this)

        boardView = contentView.findViewById<CommentboardView>(R.id.commentboard_view)
        boardView?.let {
            // The callback may be null, and it is passed to the board as it is.
            it.callback = callback
        }

        initPopupStyle(context)
    }

    /**
     * The view only supplies the window to attach to, and the popup is pinned to the bottom with
     * no offset.
     */
    fun showAtBottom(v: View?) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_popBox -> {
                dismiss()
            }
        }
    }
}
