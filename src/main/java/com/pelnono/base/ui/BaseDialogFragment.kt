/*
 * Base dialog fragment that inflates getLayoutId() and runs setup hooks in a fixed order. onCreate
 * removes any EventBus registration for this object, then calls getIntentData before the
 * superclass. onActivityCreated marks the fragment prepared and calls initInject, initView,
 * initData, lazyLoad and bindEventListener in that order. onLazyLoad runs once, from whichever of
 * onActivityCreated or setUserVisibleHint first finds the fragment both visible and prepared.
 * onDestroy removes the EventBus registration again.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import org.greenrobot.eventbus.EventBus
import app.logging.Logger

/**
 * dialog对话框Fragment封装基类
 * 1.初始化injector
 * 2.初始化view
 * 3.初始化data
 * 4.初始化事件,eventBus
 */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Null until onCreateView runs, so findView returns null before that.
     */
    var fragmentRootView: View? = null

    /** 获取当前Fragment的Layout布局文件  */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /** 是否已经加载过，防止重复加载数据 */
    private var isLazyLoaded = false

    /** Fragment是否准备就绪 */
    private var isPrepared = false

    /**
     * Example: if the visibility hint turns true before onActivityCreated, isPrepared is still
     * false and nothing loads. The call in onActivityCreated then loads, and isLazyLoaded blocks a
     * second load on later visibility changes.
     */
    private fun lazyLoad() {
        if (userVisibleHint && isPrepared && !isLazyLoaded) {
            onLazyLoad()
            this.isLazyLoaded = true
        }
    }

    /** 在这里懒加载数据  */
    open fun onLazyLoad() {
        Logger.logWtf("onLazyLoad")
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
    open fun getIntentData() {
        Logger.logWtf("getIntentData")
    }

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
    open fun initView() {
        Logger.logWtf("initView")
    }

    /**
     * 实始化数据,只加载一次即可
     */
    @CallSuper
    open fun initData() {
        Logger.logWtf("initData")
    }

    /**
     * 绑定事件
     */
    @CallSuper
    open fun bindEventListener() {
        Logger.logWtf("bindEventListener")
    }

    /**
     * 依赖注入
     */
    @CallSuper
    open fun initInject() {
        Logger.logWtf("initInject")
    }

    /**
     * @param <T> 控件的类型
     * @param id 控件的id
     * @return 找到的控件, 根布局为空时返回null
     */
    fun <T : View> findView(@IdRes id: Int): T? {
        return fragmentRootView?.findViewById(id)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must precede lazyLoad below, or the first load would wait for another visibility change.
        isPrepared = true
        initInject()
        initView()
        initData()
        lazyLoad()
        bindEventListener()
    }

    /**
     * Any EventBus registration a subclass made is removed before the fragment is destroyed.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

}
