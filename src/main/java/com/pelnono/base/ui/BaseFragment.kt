/*
 * Base fragment that inflates getLayoutId(), looks up the optional common bars in that layout, and
 * runs setup hooks in a set order once the activity is created. Data loads lazily through
 * onLazyLoad, which runs once when the fragment is both prepared and visible. onCreate removes any
 * EventBus registration for this object, and onDestroy removes it again. showDialog and
 * dismissDialog share one LoadingDialog, which is created on demand and guarded by the fragment's
 * monitor.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.pelnono.base.R
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.view.BottomToolBarLayout
import com.pelnono.base.view.ToolbarLayout
import com.pelnono.base.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus

/** Fragment的基类, 用于Fragment实现懒加载 */
abstract class BaseFragment : Fragment() {
	/**
	 * Set in onCreateView. findView and onActivityCreated read it, so they throw if called before
	 * the view exists.
	 */
	protected lateinit var fragmentRootView: View
	/** 获取当前Fragment的Layout布局文件  */
	@LayoutRes
	abstract fun getLayoutId(): Int
	open fun showSecondToolbar(): Boolean {
		return false
	}

	/** Whether the fragment's layout sits under the common toolbar (see BaseBindFragment). */
	open fun showToolbar(): Boolean = false

	open fun showBottomToolBar(): Boolean = false

	/** Whether a home tab that hosts this fragment builds it anew when the tab is shown again. */
	open fun shouldResetCommonHomeTabFragment(): Boolean = false

	/** The common bars; null unless the layout holds them (showToolbar). */
	var toolbar: ToolbarLayout? = null
	var secondToolBar: BottomToolBarLayout? = null
	var bottomToolBar: BottomToolBarLayout? = null

	open fun initToolbar() {}

	open fun initSecondToolbar() {
		// When the layout has no such bar the field is null and this does nothing; the same holds
		// for the bottom bar.
		secondToolBar?.visibleOrGone(showSecondToolbar())
	}

	open fun initBottomToolBar() {
		bottomToolBar?.visibleOrGone(showBottomToolBar())
	}

	fun setHeadTitle(title: CharSequence?) {
		toolbar?.setHeadTitle(title)
	}

	fun setHeadTitle(@StringRes title: Int) {
		toolbar?.setHeadTitle(getString(title))
	}
    
    /** 是否已经加载过，防止重复加载数据 */
    private var isLazyLoaded: Boolean = false

    /** Fragment是否准备就绪 */
    protected var isPrepared = false

    /**
     * Example: a visibility hint of true before onActivityCreated finds isPrepared false and does
     * nothing. The call in onActivityCreated then loads, and isLazyLoaded stops any later hint
     * from loading again.
     */
    private fun lazyLoad() {
        if (userVisibleHint && isPrepared && !isLazyLoaded) {
            onLazyLoad()
            this.isLazyLoaded = true
        }
    }

    /** 在这里懒加载数据  */
    open fun onLazyLoad() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    /**
     * 如已注册则注销事件总线
     */
    open fun registeredEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 获取传入的数据
     */
    open fun getIntentData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        registeredEventBus()
        getIntentData()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentRootView = inflater.inflate(getLayoutId(), container, false)
        return fragmentRootView
    }

    /**
     * Fragment中控件的绑定最好放在此方法中处理
     */
    @CallSuper
    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * 实始化数据,只加载一次即可
     */
    @CallSuper
    open fun initData() {}

    /**
     * 给相关的变量赋值
     */
    @CallSuper
    open fun initValue() {}

    /**
     * 绑定事件
     */
    @CallSuper
    open fun bindEventListener() {}

    /**
     * 依赖注入
     */
    @CallSuper
    open fun initInject() {

    }

    /**
     * @param <T> 控件的类型
     * @param id 控件的id
     * @return 找到的控件
     */
    fun <T : View> findView(@IdRes id: Int): T {
        return fragmentRootView.findViewById(id)
    }

    /**
     * Null when no dialog is active; cleared by dismissDialog so that the next showDialog builds a
     * new one.
     */
    var loadingDialog: LoadingDialog? = null

    @Synchronized
    fun showDialog(cancelable: Boolean = true, canCancelOnTouch: Boolean = true, mShowMsg: String? = null) {
        // If the fragment is not attached, initLoadingDialog leaves this null, and the ?. calls
        // below skip setting the message, flags and show.
        if (loadingDialog == null) {
            initLoadingDialog()
        }
        // A null message keeps whatever text the dialog already holds.
        mShowMsg?.let { loadingDialog?.setMessageText(mShowMsg) }
        loadingDialog?.setCanceledOnTouchOutside(canCancelOnTouch)
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    fun initLoadingDialog() {
        // Uses the Custom_Progress style.
        loadingDialog = if (activity == null) null else LoadingDialog(activity!!, R.style.Custom_Progress)
        loadingDialog?.let { dialog ->
            dialog.setOnDismissListener {
                synchronized(this@BaseFragment) {
                    // The identity check stops a late dismiss of an older dialog from clearing a
                    // newer one that showDialog has built since.
                    if (loadingDialog === dialog) {
                        dismissDialog()
                    }
                }
            }
        }
    }

    @Synchronized
    open fun dismissDialog() {
        loadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // Cleared even when the dialog was not showing, so a dialog that is hidden but still
            // referenced is dropped as well.
            loadingDialog = null
        }
    }

    /**
     * Order: the bars, inject, views with the saved state, values, data, lazy load, then listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before lazyLoad below so that the call there can load when the fragment is already
        // visible.
        isPrepared = true
        // findViewById gives null for bars the layout lacks, so these fields stay null and the bar
        // hooks below skip them.
        toolbar = fragmentRootView.findViewById(R.id.baseToolbar)
        secondToolBar = fragmentRootView.findViewById(R.id.base_second_tool_bar)
        bottomToolBar = fragmentRootView.findViewById(R.id.base_bottom_tool_bar)
        initToolbar()
        initSecondToolbar()
        initBottomToolBar()
        initInject()
        initView(savedInstanceState)
        initValue()
        initData()
        lazyLoad()
        bindEventListener()
    }

    /**
     * Whatever EventBus registration a subclass made is removed before the fragment is destroyed.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

}
