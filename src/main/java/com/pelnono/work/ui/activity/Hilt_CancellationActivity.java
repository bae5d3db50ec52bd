/*
 * Injects CancellationActivity, a BaseLoginViewActivity, as soon as its context is available. The
 * constructor adds a listener whose callback calls inject(). inject() gets the generated component
 * through a manager that getComponentManager creates on first request, casts it to
 * CancellationActivityInjector and passes in this instance. The injected flag keeps injection to
 * one pass, and the manager is created under a lock so all callers share it.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.user.ui.BaseLoginViewActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CancellationActivity extends BaseLoginViewActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile because the unlocked null check in getComponentManager must see a fully constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object lock = new Object();

    Hilt_CancellationActivity() {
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
        // The superclass factory is passed to DefaultViewModelFactories.getActivityFactory rather than thrown away.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag first means any repeat of the context callback returns at once instead
        // of injecting twice.
        if (!injected) {
            injected = true;
            ((CancellationActivityInjector) generatedComponent()).injectCancellationActivity((CancellationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Check, lock, check again: only the first thread in creates the manager, and later calls
        // return it without entering the monitor.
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
