/*
 * Performs dependency injection for ChooseLoginEnterpriseActivity when its context first becomes
 * available. Its constructor registers a listener that calls inject(). inject() reads the
 * generated component from an ActivityComponentManager made on first use, casts it to
 * ChooseLoginEnterpriseActivityInjector and injects this instance. A boolean flag stops repeat
 * injection, and a lock ensures one shared manager even if first calls race.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChooseLoginEnterpriseActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that threads skipping the lock still see a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object lock = new Object();

    Hilt_ChooseLoginEnterpriseActivity() {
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
        // The flag is raised before the injector call, so a second invocation returns without
        // touching the component.
        if (!injected) {
            injected = true;
            ((ChooseLoginEnterpriseActivityInjector) generatedComponent()).injectChooseLoginEnterpriseActivity((ChooseLoginEnterpriseActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The outer null check avoids locking once the manager is built; the inner one keeps two
        // concurrent first callers from creating separate managers.
        if (componentManager == null) {
            synchronized (lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
