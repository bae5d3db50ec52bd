/*
 * Hilt entry point for ChargePayTypeActivity, layered over BaseChargeStyleActivity without type
 * parameters. The constructor subscribes inject() to the context-available event. inject() runs
 * once, casting the component from the activity's manager to ChargePayTypeActivityInjector and
 * passing the activity to it. The manager is created lazily and at most once per activity.
 */
package com.pelnono.componet_zalratec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.componet_zalratec.activity.base.BaseChargeStyleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChargePayTypeActivity extends BaseChargeStyleActivity implements GeneratedComponentManagerHolder {
  /**
   * This monitor is used only while componentManager is still null.
   */
  private final Object lock = new Object();

  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;

  Hilt_ChargePayTypeActivity() {
    super();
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

  public GeneratedComponentManager<?> componentManager() {
    return getActivityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    // Passing this ties the manager to this activity instance.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wrapping the factory lets Hilt-annotated view models be created, while the base factory
    // handles the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // If generatedComponent() is not a ChargePayTypeActivityInjector, the cast throws
    // ClassCastException after the flag is already set.
    if (!injected) {
      injected = true;
      ((ChargePayTypeActivityInjector) generatedComponent()).injectChargePayTypeActivity((ChargePayTypeActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
