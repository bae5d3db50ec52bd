/*
 * Connects an ExternalSetManageActivity to Hilt. The constructor adds a listener that calls
 * inject() once the activity has a context, and inject() asks the activity component to inject
 * this activity. The component is reached through an ActivityComponentManager built lazily, at
 * most once per instance under a lock, and shared by all component accessors. The default view
 * model factory is wrapped by Hilt's activity factory.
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

public abstract class Hilt_ExternalSetManageActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * volatile so the fast path in getComponentManager sees either null or a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Turned on before injecting, so repeated listener calls, or a retry after a failure, skip the
     * component.
     */
    private boolean injected = false;

    Hilt_ExternalSetManageActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Runs when the context first becomes available, which places injection ahead of code that
        // runs after that point.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ExternalSetManageActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        // Subclass hook, reached only while no manager is stored yet.
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // Outer check avoids the lock after the first build; inner check stops a second manager
        // from being created when two threads race past the outer one.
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
        // The inherited factory serves as the fallback delegate inside Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Throws ClassCastException unless the component implements ExternalSetManageActivityInjector
     * and this is an ExternalSetManageActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ExternalSetManageActivityInjector) generatedComponent()).injectExternalSetManageActivity((ExternalSetManageActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
