/*
 * Abstract base that attaches WatchEquipListActivity to Hilt's activity component. A listener
 * registered in the constructor calls inject when the activity gains a context. inject reads the
 * component from a manager built on first use under double-checked locking, casts it to
 * WatchEquipListActivityInjector and passes this activity to fill its fields. The ViewModel
 * factory is Hilt's activity factory layered over the superclass default.
 */
package com.pelnono.monitor.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WatchEquipListActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a non-null value read outside the lock refers to a completely constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Private monitor used only for creating the manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Keeps inject idempotent: only the first call reaches the injector.
     */
    private boolean injected = false;

    Hilt_WatchEquipListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so that injection runs at ComponentActivity's
        // context-available point in onCreate.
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
        // The cast relies on the activity component implementing WatchEquipListActivityInjector.
        if (!injected) {
            injected = true;
            ((WatchEquipListActivityInjector) generatedComponent()).injectWatchEquipListActivity(
                    ((WatchEquipListActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    public final ActivityComponentManager lazyComponentManager() {
        // The second null check inside the synchronized block stops a duplicate manager when two
        // threads race past the first check.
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
