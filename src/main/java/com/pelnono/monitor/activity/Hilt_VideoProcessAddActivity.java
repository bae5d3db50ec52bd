/*
 * Abstract base that connects VideoProcessAddActivity to Hilt's per-activity component. The
 * constructor registers a listener that calls inject once a Context exists. inject fetches the
 * component from a lazily built manager, casts it to VideoProcessAddActivityInjector and hands it
 * this activity to fill. The manager is created at most once under double-checked locking. Hilt's
 * activity factory wraps the default ViewModel factory, with the superclass factory passed in as
 * the delegate.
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

public abstract class Hilt_VideoProcessAddActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so any later inject call, from the listener or a subclass,
     * does nothing.
     */
    private boolean injected = false;

    Hilt_VideoProcessAddActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registering here in the constructor ties injection to the moment ComponentActivity
        // reports its context, which happens during onCreate.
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
        // The component cast succeeds only if the activity component implements
        // VideoProcessAddActivityInjector.
        if (!injected) {
            injected = true;
            ((VideoProcessAddActivityInjector) generatedComponent()).injectVideoProcessAddActivity(
                    ((VideoProcessAddActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    public final ActivityComponentManager lazyComponentManager() {
        // First check skips the lock once the manager exists. The second check, inside the lock,
        // stops two threads that both saw null from each creating one.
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
