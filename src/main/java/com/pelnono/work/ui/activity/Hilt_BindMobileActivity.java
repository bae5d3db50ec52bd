/*
 * Gives BindMobileActivity its injected members once the activity has a context. The constructor
 * only registers a listener; when the context arrives, the listener calls inject(). inject() takes
 * the generated component from a lazily built ActivityComponentManager, casts it to
 * BindMobileActivityInjector and hands over this instance. An injected flag turns later calls into
 * no-ops, and the manager is built at most once under a lock, so every caller works with one
 * component.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BindMobileActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so a manager assigned inside the lock is fully visible to threads that read it
     * without locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object lock = new Object();

    Hilt_BindMobileActivity() {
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so a second context callback, or a subclass calling
        // inject() again, does nothing.
        if (!injected) {
            injected = true;
            ((BindMobileActivityInjector) generatedComponent()).injectBindMobileActivity((BindMobileActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer test avoids the monitor once a manager exists, and the
        // inner one keeps two racing threads from each creating one.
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
