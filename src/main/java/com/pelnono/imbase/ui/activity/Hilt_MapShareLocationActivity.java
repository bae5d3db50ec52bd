/*
 * Base for MapShareLocationActivity that has Hilt fill the subclass's fields once a context is
 * available. A listener added in the constructor calls inject(), which gets the activity component
 * from one lazily created ActivityComponentManager and injects this activity, at most once per
 * instance.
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

public abstract class Hilt_MapShareLocationActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Lock object used only to create componentManager once, kept separate from the activity's own
   * monitor.
   */
  private final Object componentManagerLock = new Object();

  Hilt_MapShareLocationActivity() {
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

  /**
   * Double-checked: after creation the volatile read returns at once, and the locked second check
   * stops racing threads from building two managers.
   */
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

  /**
   * Protected so a subclass can supply a different manager; componentManager() calls it at most
   * once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Needs the component to implement MapShareLocationActivity_GeneratedInjector and this instance
   * to be a MapShareLocationActivity; the flag prevents a second injection.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MapShareLocationActivity_GeneratedInjector) generatedComponent()).injectMapShareLocationActivity(UnsafeCasts.<MapShareLocationActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
