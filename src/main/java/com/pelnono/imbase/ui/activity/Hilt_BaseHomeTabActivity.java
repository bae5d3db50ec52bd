/*
 * Base for BaseHomeTabActivity that runs Hilt field injection once the activity has a context. A
 * listener registered in the constructor calls inject(), which lazily gets the activity component
 * through a single ActivityComponentManager and asks it to fill the subclass's fields, at most
 * once per instance.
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

public abstract class Hilt_BaseHomeTabActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_BaseHomeTabActivity() {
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
   * Holds only if the component implements BaseHomeTabActivity_GeneratedInjector and this instance
   * really is a BaseHomeTabActivity; the flag is set before injecting, so a repeated call does
   * nothing.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseHomeTabActivity_GeneratedInjector) generatedComponent()).injectBaseHomeTabActivity(UnsafeCasts.<BaseHomeTabActivity>unsafeCast(this));
    }
  }

  /**
   * Wraps the superclass factory so Hilt view models resolve through the activity component, while
   * other view models fall back to the original factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
