/*
 * Supplies BusinessStaffManageNewActivity's dependencies through a generated component.
 * Construction registers a context-available listener, and that callback runs inject(). inject()
 * fetches the component from an ActivityComponentManager created on first use, casts it to
 * BusinessStaffManageNewActivityInjector and injects this object. The injected flag limits
 * injection to one run per instance, and the lock makes concurrent first calls share a single
 * manager.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BusinessStaffManageNewActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
    /**
     * Read outside the lock in getComponentManager, hence volatile, so a published manager is
     * never seen half-built.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object lock = new Object();

    Hilt_BusinessStaffManageNewActivity() {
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
      // Hands the superclass factory to DefaultViewModelFactories, so view models created here go
      // through the factory it returns.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
      if (!injected) {
        injected = true;
        ((BusinessStaffManageNewActivityInjector) generatedComponent()).injectBusinessStaffManageNewActivity((BusinessStaffManageNewActivity) UnsafeCasts.unsafeCast(this));
      }
    }

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
      // The fast path skips synchronization after the first build; the repeated null check inside
      // the lock stops a racing thread from creating a second manager.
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
