/*
 * Injects EditLabelsActivity's members from its Hilt activity component when the activity's
 * context becomes available, and makes Hilt the source of its default ViewModel factory. inject
 * and generatedComponent share one component manager, which is built on first use.
 */
package com.pelnono.basemoments.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditLabelsActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a manager published under the lock is seen fully built by threads that skip the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated inject call leaves the members as they are.
     */
    private boolean injected = false;

    Hilt_EditLabelsActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires while onCreate runs, which puts injected members in place before
        // subclass code uses them.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager componentManager() {
        // Checked again under componentLock so that only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The injector call needs this object to be an EditLabelsActivity at runtime.
            injected = true;
            ((EditLabelsActivityInjector) generatedComponent()).injectEditLabelsActivity(
                    (EditLabelsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models that Hilt provides come from its factory; all others are delegated to the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
