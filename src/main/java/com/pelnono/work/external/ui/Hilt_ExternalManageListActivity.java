/*
 * Connects an ExternalManageListActivity, built on BaseNormalListActivity, to Hilt. The
 * constructor registers a context listener that calls inject(), and inject() has the activity
 * component fill the adapter and model fields. The component comes from one lazily created
 * ActivityComponentManager per instance, guarded by a lock and shared by every accessor. The view
 * model factory is wrapped so view models can be created through Hilt.
 */
package com.pelnono.work.external.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseNormalListActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExternalManageListActivity<T, VM extends BaseViewModel> extends BaseNormalListActivity<T, VM> implements GeneratedComponentManagerHolder {

    /**
     * volatile so the unlocked read in getComponentManager never sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Flipped before injecting, so a second call from any listener does nothing, even after a
     * failed first attempt.
     */
    private boolean injected2 = false;

    Hilt_ExternalManageListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Called when the activity obtains its context, so the injected fields are set before code
        // that runs after that point uses them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ExternalManageListActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        // Hook a subclass may override; it runs only while no manager has been stored yet.
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // First check without locking, second under the lock, so at most one manager is ever
        // stored even when two threads arrive together.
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
        // The factory inherited from BaseNormalListActivity's chain becomes the delegate of Hilt's
        // activity factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Requires the component to implement ExternalManageListActivityInjector and this to be an
     * ExternalManageListActivity, or the casts throw.
     */
    protected void inject() {
        if (!injected2) {
            injected2 = true;
            ((ExternalManageListActivityInjector) generatedComponent()).injectExternalManageListActivity((ExternalManageListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
