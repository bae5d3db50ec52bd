/*
 * Adds component-based injection to EnterpriseDepartmentAddActivity on top of
 * BaseUploadAvatarActivity. The constructor registers a context-available listener whose callback
 * runs inject(). inject() gets the generated component from an ActivityComponentManager built on
 * first request, casts it to EnterpriseDepartmentAddActivityInjector and injects this instance.
 * The injected flag keeps that to one pass, and the manager is created under a lock so all callers
 * share one.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.user.ui.BaseUploadAvatarActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EnterpriseDepartmentAddActivity<V extends ViewDataBinding> extends BaseUploadAvatarActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * Volatile: the first null test in getComponentManager runs without the lock and must see a
     * complete manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Set to true by the first inject() call and never reset, so later calls skip injection.
     */
    private boolean injected = false;

    Hilt_EnterpriseDepartmentAddActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnterpriseDepartmentAddActivityInjector) generatedComponent()).injectEnterpriseDepartmentAddActivity((EnterpriseDepartmentAddActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // If two threads pass the outer check together, the inner check inside the lock lets only
        // the first create the manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
