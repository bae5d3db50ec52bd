/*
 * Wires EnterpriseCardActivity's injected members from a generated component. The constructor
 * registers a context-available listener, and its callback calls inject(). inject() obtains the
 * component from an ActivityComponentManager built lazily in getComponentManager, casts it to
 * EnterpriseCardActivityInjector and injects this instance. The injected flag guards against a
 * second injection, and the lock around manager creation means one manager serves every caller.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EnterpriseCardActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the lock-free read in getComponentManager never sees a partly constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Starts false and is set once by inject(); it never returns to false, so later calls on the
     * same instance skip injection.
     */
    private boolean injected = false;

    Hilt_EnterpriseCardActivity() {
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
            ((EnterpriseCardActivityInjector) generatedComponent()).injectEnterpriseCardActivity((EnterpriseCardActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The second null check inside the lock stops a thread that waited on the monitor from
        // replacing the manager another thread just made.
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
