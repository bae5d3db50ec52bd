/*
 * Abstract base for VideoStorageListActivity, extending BaseRlvListActivity, that links it to
 * Hilt's activity component. A context-available listener added in the constructor calls inject.
 * inject gets the component from a manager that is built lazily under double-checked locking, then
 * casts it to VideoStorageListActivityInjector to fill this activity. The ViewModel factory
 * becomes Hilt's activity factory wrapped around the superclass default.
 */
package com.pelnono.monitor.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseRlvListActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VideoStorageListActivity<T, VM extends BaseViewModel> extends BaseRlvListActivity<T, VM> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the unlocked first read in lazyComponentManager is paired with a safely
     * published manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guard flag that makes repeated inject calls after the first do nothing.
     */
    private boolean injected = false;

    Hilt_VideoStorageListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection is deferred until ComponentActivity announces its context in onCreate, instead
        // of running inside the constructor.
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                }
        );
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag before the call means that if injection throws, inject will not retry
        // on a later call.
        if (!injected) {
            injected = true;
            ((VideoStorageListActivityInjector) generatedComponent()).injectVideoStorageListActivity(
                    ((VideoStorageListActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    public final ActivityComponentManager lazyComponentManager() {
        // Double-checked creation: at most one manager per activity, even if several threads call
        // in at once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
