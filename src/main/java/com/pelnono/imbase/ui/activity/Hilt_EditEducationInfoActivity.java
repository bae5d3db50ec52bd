/*
 * Base for EditEducationInfoActivity that runs Hilt field injection when the activity's context
 * becomes available. The constructor registers a listener that calls inject(), which asks a lazily
 * built, single ActivityComponentManager for the component and has it fill the subclass's adapter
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

public abstract class Hilt_EditEducationInfoActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_EditEducationInfoActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Set before the component is asked, so the listener and any later call cannot inject twice.
   */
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
   * The unsynchronized null test skips the lock once a manager exists, and the test inside the
   * lock ensures only one manager is ever built.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The casts hold only if the component implements EditEducationInfoActivity_GeneratedInjector
   * and this object really is an EditEducationInfoActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditEducationInfoActivity_GeneratedInjector) generatedComponent()).injectEditEducationInfoActivity(UnsafeCasts.<EditEducationInfoActivity>unsafeCast(this));
    }
  }

  /**
   * Hilt view models resolve through the activity component, while any other view model falls back
   * to the superclass factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
