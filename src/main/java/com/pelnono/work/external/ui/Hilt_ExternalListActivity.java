/*
 * Connects an ExternalListActivity to Hilt. The constructor adds a context listener that calls
 * inject(), which fetches the activity component from a lazily built ActivityComponentManager and
 * passes the activity to it for field injection. That manager is made at most once per instance
 * and serves generatedComponent(), componentManager() and inject(). The default view model factory
 * is wrapped so view models can also be created through the component.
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

public abstract class Hilt_ExternalListActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * volatile pairs with the lock below so other threads never see a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so a repeated listener call, or a failed first attempt, never runs
     * injection again.
     */
    private boolean injected = false;

    Hilt_ExternalListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Runs once the activity has a context, which puts injection ahead of code that uses the
        // injected adapter.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ExternalListActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Overridable factory hook, called only from getComponentManager while no manager exists yet.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // First check without the lock for speed; the second, under the lock, keeps two racing
        // threads from building two managers.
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
        // Hilt's activity factory is layered over the factory inherited from super, which it uses
        // as its delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses such as Hilt_ChooseExternalContactActivity override this, so the listener above
     * then runs their version instead.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ExternalListActivityInjector) generatedComponent()).injectExternalListActivity((ExternalListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
