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

public abstract class Hilt_ExternalListActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements c_2 {

    /**
     * This must stay volatile; without it the unlocked null check could see a partly built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Fields are injected when the context becomes available, which happens during onCreate rather
     * than here in the constructor.
     */
    Hilt_ExternalListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public b_2 componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // The fast path skips the lock once the manager exists; the second check stops two threads
        // from each creating one.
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
        // Prevents injecting twice into the same instance.
        if (!injected) {
            injected = true;
            ((ExternalListActivityInjector) generatedComponent()).injectExternalListActivity((ExternalListActivity) e.a(this));
        }
    }
}
