/*
 * Gives ChooseManageCommunityActivity its Hilt wiring while keeping the BaseBindActivity binding
 * type. Injection is deferred: the constructor only registers a listener. Once a context is
 * available, inject() casts the activity component to the activity's injector interface and
 * injects this activity. lazyComponentManager() builds the ActivityComponentManager on first use,
 * and every accessor reuses it.
 */
package com.pelnono.componet_zalratec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for ChooseManageCommunityActivity. inject() casts this to that type, so any subclass must be
 * a ChooseManageCommunityActivity.
 */
public abstract class Hilt_ChooseManageCommunityActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must sit in this package.
   */
  Hilt_ChooseManageCommunityActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      // The lock is taken only while the field is null; after the first build, callers return
      // without locking.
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

  public GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  protected void inject() {
    // A repeat call finds the flag set and does nothing, because the flag is set before injection
    // starts.
    if (!injected) {
      injected = true;
      ((ChooseManageCommunityActivity_GeneratedInjector) generatedComponent()).injectChooseManageCommunityActivity((ChooseManageCommunityActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory in as the fallback, so Hilt's activity factory can wrap it for
    // view model creation.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
