/*
 * Hilt base for WorkOrderCommunityActivity. The constructor registers a context-available listener
 * that calls inject, and inject passes the activity to the generated component's
 * injectWorkOrderCommunityActivity. The component is fetched through an ActivityComponentManager
 * that getComponentManager creates once per instance, and componentManager and generatedComponent
 * reuse it.
 */
package com.pelnono.componet_zalratec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WorkOrderCommunityActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so an unlocked read observes a completely built manager.
     */
    private volatile ActivityComponentManager componentManagerHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Set ahead of the component call, so repeated inject calls on this instance do nothing.
     */
    private boolean injected = false;

    Hilt_WorkOrderCommunityActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Deferred to this callback because the activity's base context is not yet attached while
        // the constructor runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    /**
     * Protected so a subclass can supply its own manager. It runs at most once per instance, via
     * getComponentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default is passed on, so ViewModels from the default factory go through
        // the factory that DefaultViewModelFactories.getActivityFactory returns.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    /**
     * Casts the component to WorkOrderCommunityActivityComponent and this to
     * WorkOrderCommunityActivity. A mismatched runtime type makes either cast throw
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((WorkOrderCommunityActivityComponent) generatedComponent()).injectWorkOrderCommunityActivity(
                    (WorkOrderCommunityActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock once built, and the locked
        // recheck keeps racing threads from each making a manager.
        if (componentManagerHolder == null) {
            synchronized (componentManagerLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }
}
