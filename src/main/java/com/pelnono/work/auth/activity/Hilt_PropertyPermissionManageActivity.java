/*
 * Gives PropertyPermissionManageActivity its own activity component, created when it is first
 * requested, and injects the activity once its context becomes available. The component is reached
 * through lazyComponentManager by inject, generatedComponent and componentManager, so whichever
 * runs first builds the manager. The injected flag makes a repeated listener callback or direct
 * inject call do nothing.
 */
package com.pelnono.work.auth.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.viewmodel.BaseViewModel;
import com.pelnono.work.auth.activity.base.BasePermissionManagerActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PropertyPermissionManageActivity<VM extends BaseViewModel> extends BasePermissionManagerActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * volatile lets a thread that skips the lock still see a fully constructed manager once another
   * thread has published it.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PropertyPermissionManageActivity() {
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

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * Overridable factory for the manager. lazyComponentManager calls it at most once per activity,
   * under componentManagerLock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Activity ViewModels that the component knows are created through it, and any other request
    // falls through to the superclass factory passed in here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PropertyPermissionManageActivityComponent) generatedComponent()).injectPropertyPermissionManageActivity((PropertyPermissionManageActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Double-checked locking: the unlocked check avoids synchronizing after creation, and the
    // locked recheck keeps concurrent first callers from building two managers.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}
