/*
 * Base activity that builds its screen from a data-binding layout and maps load results onto an
 * EmptyView. setUiContentView takes one of four paths. With no layout id it calls
 * setContentView(). With showToolbar it places the layout inside activity_base under the common
 * toolbar. With showBottomToolBar it uses the same wrapper but hides that toolbar. Otherwise it
 * binds the layout directly.
 */
package com.pelnono.base.ui

import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelnono.base.R
import com.pelnono.base.common.LoadState
import com.pelnono.base.databinding.ActivityBaseBinding
import com.pelnono.base.extensions.gone
import com.pelnono.base.view.EmptyView
import app.logging.Logger

abstract class BaseBindActivity<B : ViewDataBinding> : BaseActivity() {
    /**
     * Assigned in setUiContentView unless getLayoutId() is 0; it is lateinit, so reading it on
     * that path throws.
     */
    lateinit var b: B
    /** The same binding under the name some screens read it by. */
    val binding: B get() = b
    /**
     * Set only on the two activity_base paths; it stays uninitialized, and throws when read, after
     * a direct binding or with no layout.
     */
    protected lateinit var baseBinding: ActivityBaseBinding
    
    /**
     * NO_MORE hides the empty view like SUCCEED and only logs; any other state leaves the view
     * unchanged.
     */
    open fun refreshFinished(baseEmptyView: EmptyView, result: LoadState) {
		when (result) {
			LoadState.SUCCEED -> {
				baseEmptyView.setState(EmptyView.Status.DISMISS)
			}
			LoadState.FAILED -> {
				baseEmptyView.setState(EmptyView.Status.LOAD_FAILED)
			}
			LoadState.NO_DATA -> {
				baseEmptyView.setState(EmptyView.Status.NO_DATA)
			}
			LoadState.NO_MORE -> {
				baseEmptyView.setState(EmptyView.Status.DISMISS)
				Logger.logWtf("refreshLayout?.snack(\"全部加載完成\")")
			}
			else -> {
			
			}
		}
	}
	
	override fun setUiContentView() {
    	if (getLayoutId() == 0) {
    		setContentView()
		} else {
		    if (showToolbar()) {
                // 添加公共toolbar
                baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base)
                // attachToRoot is true, so the screen layout becomes a child of contentLayout.
                b = DataBindingUtil.inflate(layoutInflater, getLayoutId(), baseBinding.contentLayout, true)
                baseContentView = baseBinding.contentLayout
                // With a transparent status bar the content runs under the toolbar; bringToFront
                // below keeps the toolbar drawn above it.
                if (!transparentStatusBar()) {
                    val layoutParams = (baseBinding.contentContainer.layoutParams as RelativeLayout.LayoutParams)
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.baseToolbar)
                }
                baseBinding.contentLayout.requestLayout()
                baseBinding.baseToolbar.bringToFront()
            } else {
		        // 隐藏公共toolbar
                if (showBottomToolBar()) {
                    baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base)
                    b = DataBindingUtil.inflate(layoutInflater, getLayoutId(), baseBinding.contentLayout, true)
                    // 显示底部toolbar时隐藏公共toolbar
                    baseBinding.baseToolbar.gone()
                } else {
                    b = DataBindingUtil.setContentView(this, getLayoutId())
                }
            }
        }
    }
}
