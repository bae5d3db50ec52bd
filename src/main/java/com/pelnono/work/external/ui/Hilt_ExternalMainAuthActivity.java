/*
 * Connects an ExternalMainAuthActivity to Hilt. A listener added in the constructor calls inject()
 * when the context arrives, and inject() has the activity component fill the activity's fields.
 * The component comes from one ActivityComponentManager per instance, created lazily under a lock
 * and reused by every accessor. View models go through Hilt's activity factory, which wraps the
 * inherited one.
 */
package com.pelnono.work.external.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExternalMainAuthActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * volatile so a manager assigned under the lock is seen fully built by a thread that skips the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set to true before the component call, so any later inject() call returns at once.
     */
    private boolean injected = false;

    Hilt_ExternalMainAuthActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Fires when the activity gets its context, so mainAuthAdapter is set before code that
        // runs after that point reads it.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ExternalMainAuthActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Override point for the manager; getComponentManager calls it only while the field is null.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check avoids contention once built, and the locked
        // check keeps a single manager when threads race.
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
        // Uses the inherited factory as the delegate of the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Throws ClassCastException if the component does not implement
     * ExternalMainAuthActivityInjector or if this is not an ExternalMainAuthActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ExternalMainAuthActivityInjector) generatedComponent()).injectExternalMainAuthActivity((ExternalMainAuthActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
