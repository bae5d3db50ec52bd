/*
 * Base scan activity that injects a ScanActivity's fields once its context becomes available. The
 * constructor adds a context listener that calls inject(). inject() obtains the component from a
 * lazily created ActivityComponentManager, casts it to ScanActivityInjector and passes this
 * activity in. generatedComponent() and componentManager() use the same manager.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.scan.ui.BaseScanActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScanActivity extends BaseScanActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the null check outside the lock in activityComponentManager is reliable.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object lock = new Object();
    /**
     * Once set by inject() it stays true, so the injector runs once per instance.
     */
    private boolean injected = false;
    Hilt_ScanActivity() {
        // Only registers the listener. The actual injection waits until the context is available.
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

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager activityComponentManager() {
        if (componentManagerInstance == null) {
            // Double-checked locking: concurrent first callers still produce a single manager.
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
    protected ActivityComponentManager createComponentManager() {
        // Runs at most once per instance, inside the lock. An override inherits that guarantee.
        return new ActivityComponentManager(this);
    }
    public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories.getActivityFactory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set ahead of the call, so a re-entrant inject() is a no-op.
        if (!injected) {
            injected = true;
            ((ScanActivityInjector)generatedComponent()).injectScanActivity((ScanActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
