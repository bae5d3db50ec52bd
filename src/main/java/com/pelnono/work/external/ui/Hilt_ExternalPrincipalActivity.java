/*
 * Connects an ExternalPrincipalActivity, built on BaseNormalListActivity, to Hilt. When the
 * context becomes available, a listener added in the constructor calls inject(), which passes the
 * activity to the activity component for field injection. The component comes from an
 * ActivityComponentManager created lazily once per instance under a lock and reused by
 * generatedComponent() and componentManager(). View model creation goes through a Hilt factory
 * wrapped around the inherited one.
 */
package com.pelnono.work.external.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseNormalListActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExternalPrincipalActivity<T, VM extends BaseViewModel> extends BaseNormalListActivity<T, VM> implements GeneratedComponentManagerHolder {

    /**
     * volatile so a manager assigned inside the lock is fully visible to threads reading it
     * without the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the component call, so only the first inject() call does any work.
     */
    private boolean injected = false;

    Hilt_ExternalPrincipalActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered during construction, so injection runs as soon as the activity has a context
        // and before code that reads the adapter.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ExternalPrincipalActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        // Replaceable in subclasses; getComponentManager calls it only while componentManager is
        // null.
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking keeps one manager per activity and avoids taking the lock on
        // later calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory delegates to the factory returned by super.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The casts need the component to implement ExternalPrincipalActivityInjector and this to be
     * an ExternalPrincipalActivity; otherwise ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ExternalPrincipalActivityInjector) generatedComponent()).injectExternalPrincipalActivity((ExternalPrincipalActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
