package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseActivity;

import tc.c_2;
import tc.e;

/**
 * Base for ChooseLoginEnterpriseActivity. It injects once per instance, triggered by the first
 * available context.
 */
public abstract class Hilt_ChooseLoginEnterpriseActivity extends BaseActivity implements c_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object lock = new Object();

    /**
     * The listener goes in during construction because injection must happen before onCreate code
     * in the subclass uses injected fields.
     */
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

    public tc.b_2 componentManager() {
        return getComponentManager();
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return rc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Repeated context callbacks inject only once, because of this guard.
        if (!injected) {
            injected = true;
            ((ChooseLoginEnterpriseActivity_GeneratedInjector) generatedComponent()).injectChooseLoginEnterpriseActivity((ChooseLoginEnterpriseActivity) e.a(this));
        }
    }

    private boolean injected = false;

    /**
     * Final, so subclasses cannot skip the lazy, once-only creation. They change what is built
     * only through createComponentManager.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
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
