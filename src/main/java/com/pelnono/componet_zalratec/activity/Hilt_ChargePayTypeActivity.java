package com.pelnono.componet_zalratec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.componet_zalratec.activity.base.BaseChargeStyleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import tc.b_2;
import tc.c_2;

/**
 * Not generic, unlike its siblings; the component is built lazily and fields injected once the
 * context exists.
 */
public abstract class Hilt_ChargePayTypeActivity extends BaseChargeStyleActivity implements c_2 {
  private final Object lock = new Object();

  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;

  Hilt_ChargePayTypeActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Injection runs when the context becomes available, not inside the constructor.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public b_2 componentManager() {
    return getActivityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return rc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so repeated calls inject only once.
      injected = true;
      ((ChargePayTypeActivityInjector) generatedComponent()).injectChargePayTypeActivity((ChargePayTypeActivity) tc.e.a(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // Double-checked locking; volatile lets a thread that skips the lock see a fully built
    // manager.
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
