/*
 * Abstract base that hooks VideoTimeExportActivity, a BaseRlvListActivity subtype, into Hilt's
 * activity component. The constructor registers a listener that runs inject when a context is
 * available. inject pulls the component from a lazily created manager and casts it to
 * VideoTimeExportActivityInjector. The ViewModel factory is Hilt's activity factory, with the
 * superclass factory passed as its delegate.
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

public abstract class Hilt_VideoTimeExportActivity<T, VM extends BaseViewModel> extends BaseRlvListActivity<T, VM> implements GeneratedComponentManagerHolder {

    /**
     * Volatile to make the fast-path null check in lazyComponentManager safe to read without the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Prevents injection from running more than once per instance.
     */
    private boolean injected = false;

    Hilt_VideoTimeExportActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener runs when ComponentActivity dispatches context availability during
        // onCreate.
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
        // The flag is set first, so the one-time guarantee holds even if the injector throws.
        if (!injected) {
            injected = true;
            ((VideoTimeExportActivityInjector) generatedComponent()).injectVideoTimeExportActivity(
                    ((VideoTimeExportActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    public final ActivityComponentManager lazyComponentManager() {
        // Unlocked read first, locked re-check second, so creation happens exactly once and later
        // calls take no lock.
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
