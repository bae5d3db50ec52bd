/*
 * Makes TagListActivity injectable with Hilt on top of the generic list base class. A single
 * ActivityComponentManager is created lazily and shared by generatedComponent() and
 * componentManager(). When the activity's context first becomes available, inject() casts that
 * component and fills the concrete TagListActivity's fields. getDefaultViewModelProviderFactory()
 * wraps the base factory so that Hilt view models can also be built.
 */
package com.pelnono.imbase.ui.activity.remark;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseNormalListActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TagListActivity<T, VM extends BaseViewModel> extends BaseNormalListActivity<T, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a read outside the lock sees the manager only once it has been fully constructed.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only same-package subclasses can extend it; the listener is registered
   * here so the fields are set early in the lifecycle.
   */
  Hilt_TagListActivity() {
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
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  /**
   * Called only from activityComponentManager() under the lock, so it runs at most once per
   * instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(
        this,
        defaultFactory);
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Later calls do nothing, so a repeated callback cannot inject twice.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TagListActivity_GeneratedInjector) generatedComponent()).injectTagListActivity(UnsafeCasts.<TagListActivity>unsafeCast(this));
    }
  }
}
