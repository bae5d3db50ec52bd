/*
 * Base for DoorBellActivity that hands the subclass to Hilt for field injection once a context
 * exists. A listener added in the constructor calls inject(), and inject() takes the activity
 * component from a single, lazily created ActivityComponentManager and fills this activity's
 * fields, at most once per instance.
 */
package com.pelnono.imbase.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DoorBellActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile because componentManager() reads it outside the lock; without it another thread could
   * see a manager that is not fully built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_DoorBellActivity() {
    super();
    _initHiltInternal();
  }

  private boolean injected = false;

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The first call also creates the component manager through componentManager().
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  /**
   * The component must implement DoorBellActivity_GeneratedInjector and this instance must be a
   * DoorBellActivity; the flag stops a second injection.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DoorBellActivity_GeneratedInjector) generatedComponent()).injectDoorBellActivity(UnsafeCasts.<DoorBellActivity>unsafeCast(this));
    }
  }

  /**
   * Lets Hilt view models be built from the activity component, with all others going through the
   * superclass factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
