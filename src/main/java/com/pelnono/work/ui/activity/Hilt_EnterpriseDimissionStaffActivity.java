/*
 * Gives EnterpriseDimissionStaffActivity its injected dependencies once it has a context. The
 * constructor adds a listener that calls inject(). inject() obtains the generated component from
 * an ActivityComponentManager created lazily in getComponentManager, casts it to
 * EnterpriseDimissionStaffActivityInjector and injects this instance. The injected flag confines
 * injection to one pass, and locking around manager creation yields one manager for every caller.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EnterpriseDimissionStaffActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in getComponentManager sees a manager only after it is fully
   * constructed.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object lock = new Object();

  Hilt_EnterpriseDimissionStaffActivity() {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag goes up before the call, so another context callback on the same instance does
      // not inject again.
      injected = true;
      ((EnterpriseDimissionStaffActivityInjector) generatedComponent()).injectEnterpriseDimissionStaffActivity((EnterpriseDimissionStaffActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Locks only while no manager exists; the repeated check inside keeps racing threads from
    // building two.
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
