/*
 * Base for WorkbenchFragment that injects its fields on attach and supplies contexts wrapped by
 * FragmentComponentManager. Either onAttach overload wraps the parent context once and then calls
 * inject(). inject() pulls the component from a lazily built FragmentComponentManager, casts it to
 * WorkbenchFragmentInjector and passes this object in. getContext and onGetLayoutInflater return
 * wrapped contexts, and the default ViewModel factory goes through
 * DefaultViewModelFactories.getFragmentFactory.
 */
package com.pelnono.work.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.componet_uniapp.base.BaseMiniAppActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WorkbenchFragment<T extends ViewDataBinding> extends BaseMiniAppActivity<T>
        implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext and kept afterwards. onAttach(Activity) compares
     * its activity with later attaches.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. While false,
     * getContext returns null whenever the superclass context is null.
     */
    private boolean contextReady;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object lock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // The null check wraps only once. Later calls, including those from getContext, reuse the
        // first wrapper even if the superclass context has changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {       // 获取 ComponentManager 对象
        if (componentManagerInstance == null) {       // 延迟创建 ComponentManager
            // Volatile field plus lock: concurrent first calls still run createComponentManager
            // only once.
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {        //创建 ComponentManager
        return new FragmentComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {       // 在调用 inject() 方法时，使用 ComponentManager 对象得到组件
        return componentManager().generatedComponent();
    }
    @Override
    public Context getContext() {
        // For example, before attach super.getContext() is null. With contextReady false this
        // returns null rather than building a wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        // May create the wrapper before onAttach does, if getContext is called first.
        initializeComponentContext();
        return contextWrapper;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector call, so the second onAttach path or a repeated attach does
            // not inject again.
            injected = true;
            ((WorkbenchFragmentInjector)generatedComponent()).injectWorkbenchFragment((WorkbenchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper     // 初次绑定 Fragment 时 Fragment 与 Context关联
    public void onAttach(Context context) {
        // super runs first so super.getContext() is available when the wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
          // A fresh wrapper around the superclass inflater's context is made on each call. The
          // cached contextWrapper is not reused here.
          return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }
    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Passes on the first attach, when the wrapper is null, and on reattach to the same
        // activity. Attaching to activity A and then to B fails with the message below.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
