/*
 * Gives BatchCreateHouseNumActivity Hilt member injection and Hilt-aware ViewModel creation.
 * Control flows from the constructor's context-available listener to inject(), then to
 * generatedComponent(), which asks the lazily created ActivityComponentManager for the component.
 * The last step calls BatchCreateHouseNumActivityComponent's inject method with this activity cast
 * to its concrete type.
 */
package com.pelnono.componet_zalratec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BatchCreateHouseNumActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  /**
   * Stays null until the first getActivityComponentManager call; the volatile field pairs with the
   * lock for safe lazy publication.
   */
  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;

  Hilt_BatchCreateHouseNumActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // This fires during onCreate, and the injected flag turns any repeat into a no-op.
        inject();
      }
    });
  }

  public GeneratedComponentManager<?> componentManager() {
    // Returns the same object as getActivityComponentManager; componentManager() is the name
    // GeneratedComponentManagerHolder uses for it.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marking first means an exception from the injector leaves the activity uninjected, with no
      // retry.
      injected = true;
      ((BatchCreateHouseNumActivityComponent) generatedComponent()).injectBatchCreateHouseNumActivity((BatchCreateHouseNumActivity) UnsafeCasts.unsafeCast(this));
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
