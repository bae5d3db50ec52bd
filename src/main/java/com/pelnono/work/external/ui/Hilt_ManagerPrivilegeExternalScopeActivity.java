/*
 * Connects a ManagerPrivilegeExternalScopeActivity to Hilt. A context listener registered in the
 * constructor calls inject(), and inject() hands the activity to the activity component, which
 * sets its selectAllMechanismModel. The component comes from a single ActivityComponentManager per
 * instance, built lazily under a lock and reused by every accessor. View models are created
 * through Hilt's activity factory around the inherited one.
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

public abstract class Hilt_ManagerPrivilegeExternalScopeActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * volatile so a manager published under the lock is fully visible to lock-free readers.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the component call, so every call after the first returns without injecting, even
     * if the first attempt threw.
     */
    private boolean injected = false;

    Hilt_ManagerPrivilegeExternalScopeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Fires once the activity has a context, so selectAllMechanismModel is set before code
        // that runs after that point uses it.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ManagerPrivilegeExternalScopeActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        // Override point for how the manager is built; called only while the field is null.
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: one manager per activity, with no locking once it exists.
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
        // Hilt's activity factory keeps the factory from super as its delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Requires the component to implement ManagerPrivilegeExternalScopeActivityInjector and this
     * to be a ManagerPrivilegeExternalScopeActivity, or the casts throw.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ManagerPrivilegeExternalScopeActivityInjector) generatedComponent()).injectManagerPrivilegeExternalScopeActivity((ManagerPrivilegeExternalScopeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
