package com.pelnono.work.external.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import rc.a_2;
import tc.b_2;
import tc.c_2;
import tc.e;

public abstract class Hilt_ExternalMainAuthActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements c_2 {

    /**
     * Volatile so the unlocked read in getComponentManager never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_ExternalMainAuthActivity() {
        // Injection is deferred to the context-available callback, so injected fields are not yet
        // set inside the constructor.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ExternalMainAuthActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Called at most once per instance, from inside the lock in getComponentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public b_2 componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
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
        return a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag keeps injection to one call even if the callback or a subclass invokes inject
        // again.
        if (!injected) {
            injected = true;
            ((ExternalMainAuthActivityInjector) generatedComponent()).injectExternalMainAuthActivity((ExternalMainAuthActivity) e.a(this));
        }
    }
}
