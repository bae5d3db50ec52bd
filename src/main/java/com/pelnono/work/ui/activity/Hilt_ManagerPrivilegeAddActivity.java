/*
 * Base activity that injects a ManagerPrivilegeAddActivity's fields once its context is ready. The
 * constructor hooks a context listener to inject(). inject() takes the component from
 * activityComponentManager(), casts it to ManagerPrivilegeAddActivityInjector and injects this
 * instance. The manager is created lazily, once, under lock, and is shared by generatedComponent()
 * and componentManager().
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ManagerPrivilegeAddActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
        implements GeneratedComponentManagerHolder {

    /**
     * Null until the first activityComponentManager call, then fixed for the life of the activity.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object lock = new Object();
    /**
     * Set by the first inject() and never cleared, so injection happens once per instance.
     */
    private boolean injected = false;

    /**
     * Registering the listener here puts injection ahead of any code that runs after the context
     * becomes available.
     */
    Hilt_ManagerPrivilegeAddActivity() { _initHiltInternal(); }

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
        return activityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager activityComponentManager() {
        // 延迟加载 componentManagerInstance
        if (componentManagerInstance == null) {
            // The lock plus the repeated null check keep createComponentManager from running twice
            // when first calls race.
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
    protected ActivityComponentManager createComponentManager() {    //创建 ComponentManager
        return new ActivityComponentManager(this);
    }
    public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories and returns the factory it
        // gives back.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    protected void inject() {
        // The flag is checked and set without a lock. Callers are expected to reach inject()
        // through the context callback.
        if (!injected) {
            injected = true;
            ((ManagerPrivilegeAddActivityInjector)generatedComponent()).injectManagerPrivilegeAddActivity((ManagerPrivilegeAddActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
