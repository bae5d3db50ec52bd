/*
 * Injects CommunityKeyCaseActivity's members once, when the activity first receives a context,
 * using an ActivityComponentManager that is built on first use. That one manager backs both
 * generatedComponent and componentManager, and the default ViewModel factory goes through Hilt's
 * activity factory.
 */
package com.pelnono.componet_zalratec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CommunityKeyCaseActivity. inject() casts this to that type and uses
 * CommunityKeyCaseActivity_GeneratedInjector.
 */
public abstract class Hilt_CommunityKeyCaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked null check in activityComponentManager sees a fully built manager
     * that another thread stored.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object lock = new Object();
    /**
     * Set to true before the injector call, so any later call of inject() does nothing.
     */
    private boolean injected = false;
    Hilt_CommunityKeyCaseActivity() {
        // Registered in the constructor so the listener is in place before the activity gets its
        // context.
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
    public final Object generatedComponent() {        //覆写 generatedComponent，得到组件对象
        return activityComponentManager().generatedComponent();
    }
    public final ActivityComponentManager activityComponentManager() {
        if (componentManagerInstance == null) {
            // The lock and the second null check let only one thread create the manager; a thread
            // that waited reuses the stored one.
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
    protected ActivityComponentManager createComponentManager() {        //创建 ComponentManager
        return new ActivityComponentManager(this);
    }
    public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes the superclass factory as its delegate for view models Hilt does
        // not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both casts need the component to implement CommunityKeyCaseActivity_GeneratedInjector
        // and this object to be a CommunityKeyCaseActivity.
        if (!injected) {
            injected = true;
            ((CommunityKeyCaseActivity_GeneratedInjector)generatedComponent()).injectCommunityKeyCaseActivity((CommunityKeyCaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
