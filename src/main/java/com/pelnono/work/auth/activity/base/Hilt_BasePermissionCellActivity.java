/*
 * Injects BasePermissionCellActivity through Hilt. The constructor registers a context-available
 * listener that calls inject(), which takes the component from the lazily built activity component
 * manager and passes this instance to its injector method. The manager is created once per
 * instance and shared by generatedComponent() and inject(). The default ViewModel factory is
 * wrapped so that Hilt view models can be created for this activity.
 */
package com.pelnono.work.auth.activity.base;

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

public abstract class Hilt_BasePermissionCellActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully built manager
     * that another thread has published.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Read and written only inside inject(), so a repeated context callback cannot inject the
     * fields twice.
     */
    private boolean injected = false;

    Hilt_BasePermissionCellActivity() {
        // Registered during construction, so injection runs as soon as the activity first gets its
        // context, before later setup code reads the injected fields.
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
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the first caller builds the manager inside the lock through
        // createComponentManager(), and later callers return the cached instance without locking.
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
        // Hilt's factory wraps the superclass factory, so view models that need no injection still
        // use the default path.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses that are entry points themselves (Hilt_PropertyAddOrSetMemberAuthActivity)
     * override this with their own component call.
     */
    protected void inject() {
        // Later calls do nothing. The cast below needs the runtime object to be a
        // BasePermissionCellActivity and the component to implement the injector interface,
        // otherwise it throws ClassCastException.
        if (!injected) {
            injected = true;
            ((BasePermissionCellActivity_GeneratedInjector) generatedComponent()).injectBasePermissionCellActivity((BasePermissionCellActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
