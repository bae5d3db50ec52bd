/*
 * Hooks the activity into Hilt. A context-available listener added in the constructor makes inject
 * run once the activity has a context. inject gets the activity component from a component manager
 * that is built on first use, casts it to the screen's injector interface and passes this instance
 * in. Hilt's activity factory wraps the superclass view-model factory.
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

/**
 * Base for GroupManageSetActivity. It injects the activity once, when a context first becomes available.
 */
public abstract class Hilt_GroupManageSetActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the unlocked read in componentManager never sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * A dedicated lock object, so creating the manager does not contend with locks held on the
     * activity.
     */
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_GroupManageSetActivity() {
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
        if (componentManager == null) {
            // Double-checked locking: only the first thread to find the field null under the lock
            // creates the manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Because inject is protected and could be called again, the flag keeps injection to one
        // pass.
        if (!injected) {
            injected = true;
            ((GroupManageSetActivityInjector) generatedComponent()).injectGroupManageSetActivity((GroupManageSetActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
