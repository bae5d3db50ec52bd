/*
 * A full-size share popup with a title, a share-channel menu, a cancel button and an optional top
 * area that subclasses supply. initView looks up the views and inflates the subclass's top layout,
 * and initEvent then wires the listeners. Every view field is lateinit, so initEvent and
 * setShareChannelMenus need initView to have run first.
 */
package com.pelnono.base.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnono.base.R
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.ShareChannelMenuModel
import com.pelnono.base.widget.base.BasePopWindow

/**
 *<pre>
 *    desc   :  分享弹窗
 *</pre>
 */
abstract class ShareChannelPop(context: Context) : BasePopWindow(context) {
    protected lateinit var rlvShareMenu: ShareChannelMenuView
    private lateinit var mTvCancelShare: TextView
    private lateinit var mRlCustomView: RelativeLayout
    protected lateinit var mTvShareTitle: TextView

    /**
     * Receives the clicked view, its menu model and its position; while this is null, menu clicks
     * are ignored.
     */
    var itemClickListener: ((View, ShareChannelMenuModel, Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_share_channel
    }


    override fun initValue() {

    }

    override fun initEvent() {
        rlvShareMenu.setItemClickListener { view, shareChannelMenuModel, i ->
            itemClickListener?.invoke(view, shareChannelMenuModel, i)
        }
        mTvCancelShare.setOnClickListener(this)
    }

    override fun initView() {
        mTvShareTitle = findView(R.id.tv_share_title)
        rlvShareMenu = findView(R.id.view_share_menus)
        mTvCancelShare = findView(R.id.tv_share_cancel)
        // Both sizes match the parent, so the popup window covers its parent rather than wrapping
        // the layout.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        mRlCustomView = findView(R.id.rl_share_custom_container)
        // A layout id of 0 means no custom top area, and the container is left as the layout
        // defines it.
        if (getTopCustomLayoutId() != 0) {
            val inf = LayoutInflater.from(context)
            // Inflated with no parent, so the top view's layout_ attributes are not applied and
            // addView gives it default params.
            val topView = inf.inflate(getTopCustomLayoutId(), null)
            mRlCustomView.removeAllViews()
            mRlCustomView.addView(topView)
            topCustomStyleView(topView)
            mRlCustomView.visible()
        }
    }

    /**
     * Only the cancel text is handled; any other view passed here does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            mTvCancelShare -> {
                dismiss()
            }
        }
    }

    abstract fun topCustomStyleView(cusView: View)

    abstract fun getTopCustomLayoutId(): Int

    fun setShareChannelMenus(shareChannelMenus: ArrayList<ShareChannelMenuModel>) {
        rlvShareMenu.setShareMenus(shareChannelMenus)
    }

    fun showAtBottom(view: View){
        showAtLocation(view, Gravity.BOTTOM, 0,0)
    }
}
