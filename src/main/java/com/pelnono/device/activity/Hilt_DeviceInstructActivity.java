/*
 * Hooks DeviceInstructActivity into Hilt. A listener registered by the constructor calls inject()
 * when a context becomes available; inject() casts the component to DeviceInstructActivityInjector
 * and fills the activity's members. The component comes from getComponentManager(), which creates
 * a single ActivityComponentManager per instance on first call.
 * getDefaultViewModelProviderFactory() hands the superclass factory to Hilt's activity factory.
 */
package com.pelnono.device.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DeviceInstructActivity: builds its activity component lazily and injects the activity once, when it
 * first gets a context.
 */
public abstract class Hilt_DeviceInstructActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DeviceInstructActivity() {
    super();
    // The listener must exist before onCreate dispatches context availability; adding it here
    // means injection is done before subclass code that follows super.onCreate.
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
  public final GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated or re-entrant call is a no-op and members are injected
      // once per instance.
      injected = true;
      ((DeviceInstructActivityInjector) generatedComponent()).injectDeviceInstructActivity((DeviceInstructActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Volatile read skips the lock once set; the re-check inside the lock keeps two threads from
    // each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
