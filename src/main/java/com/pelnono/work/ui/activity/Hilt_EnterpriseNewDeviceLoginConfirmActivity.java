/*
 * Hooks the activity into Hilt on top of NewDeviceLoginConfirmActivity. The constructor first runs
 * the superclass constructor and then registers a context-available listener that calls inject.
 * inject takes the activity component from the lazily made component manager, casts it to the
 * screen's injector and passes this instance in. getDefaultViewModelProviderFactory layers Hilt's
 * activity factory over the superclass factory.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.user.ui.NewDeviceLoginConfirmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for EnterpriseNewDeviceLoginConfirmActivity, in the form of Hilt_BaseLoginActivity: NewDeviceLoginConfirmActivity is no Hilt screen, so this
 * base holds the component manager itself.
 */
public abstract class Hilt_EnterpriseNewDeviceLoginConfirmActivity extends NewDeviceLoginConfirmActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread taking the unlocked fast path never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_EnterpriseNewDeviceLoginConfirmActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Re-checked under the lock, so only the first caller creates the manager and later callers
      // reuse it.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    // Setting the flag first limits injection to one pass per instance.
    if (!injected) {
      injected = true;
      ((EnterpriseNewDeviceLoginConfirmActivityInjector) generatedComponent()).injectEnterpriseNewDeviceLoginConfirmActivity(UnsafeCasts.<EnterpriseNewDeviceLoginConfirmActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
