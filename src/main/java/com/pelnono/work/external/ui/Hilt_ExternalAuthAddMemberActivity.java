/*
 * Connects an ExternalAuthAddMemberActivity to Hilt. The constructor registers a listener that
 * calls inject() once the activity has a context, and inject() has the activity component fill the
 * subclass's fields. That component comes from an ActivityComponentManager built lazily, at most
 * once per activity, and shared by generatedComponent(), componentManager() and inject(). View
 * models are also created through Hilt's activity factory wrapped around the inherited one.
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

public abstract class Hilt_ExternalAuthAddMemberActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * volatile so the unlocked null check in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the component call, so a later listener call is skipped even if the first
     * injection threw.
     */
    private boolean injected1 = false;

    Hilt_ExternalAuthAddMemberActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, before any lifecycle callback, so injection happens when
        // the context first becomes available and before code that reads the injected fields.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ExternalAuthAddMemberActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Overridable hook, called only while componentManager is still null.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one stops two threads that both saw null from each building one.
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
        // The inherited factory becomes the delegate of the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast needs the component to implement ExternalAuthAddMemberActivityInjector and needs
     * this to be an ExternalAuthAddMemberActivity; otherwise it throws ClassCastException.
     */
    protected void inject() {
        if (!injected1) {
            injected1 = true;
            ((ExternalAuthAddMemberActivityInjector) generatedComponent()).injectExternalAuthAddMemberActivity((ExternalAuthAddMemberActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
