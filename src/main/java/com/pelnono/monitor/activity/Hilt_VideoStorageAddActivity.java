/*
 * Abstract base that ties VideoStorageAddActivity into Hilt's activity component. The constructor
 * adds a context-available listener that triggers inject. inject obtains the component through a
 * manager created lazily and at most once, then casts it to VideoStorageAddActivityInjector to
 * fill this activity. The default ViewModel factory is wrapped by Hilt's activity factory, which
 * receives the superclass factory as its delegate.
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

public abstract class Hilt_VideoStorageAddActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked null check in lazyComponentManager never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Dedicated lock object, so the double-checked creation does not lock on the activity itself.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Flipped to true before the injector call, which makes inject a one-time action per activity
     * instance.
     */
    private boolean injected = false;

    Hilt_VideoStorageAddActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires once ComponentActivity has a context, during onCreate, so the fields
        // are filled from that point on.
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
        // The cast needs the activity component to implement VideoStorageAddActivityInjector;
        // otherwise it throws ClassCastException.
        if (!injected) {
            injected = true;
            ((VideoStorageAddActivityInjector) generatedComponent()).injectVideoStorageAddActivity(
                    ((VideoStorageAddActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    public final ActivityComponentManager lazyComponentManager() {
        // The outer check avoids locking on every call. The inner check, made while holding the
        // lock, ensures only one manager is ever stored.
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
