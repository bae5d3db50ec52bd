/*
 * Base activity that fills in InternalLineListActivity's injected members once the activity's
 * context is available. The constructor registers a context listener whose callback runs inject().
 * inject() gets the component from the lazily created ActivityComponentManager, casts it to
 * InternalLineListActivity_GeneratedInjector and hands it this activity, at most once per
 * instance. The default view-model factory is also routed through Hilt.
 */
package com.pelnono.imbase.internal_line.ui;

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
 * Base for InternalLineListActivity. inject() casts this to that type, so any subclass must be
 * a InternalLineListActivity.
 */
public abstract class Hilt_InternalLineListActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by lazyComponentManager(); volatile so the double-checked lock hands
   * other threads a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_InternalLineListActivity() {
    super();
    // Registered here so inject() runs as soon as the activity's context becomes available, early
    // in onCreate.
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
    // A repeated context callback injects nothing a second time.
    if (!injected) {
      injected = true;
      ((InternalLineListActivity_GeneratedInjector) generatedComponent()).injectInternalLineListActivity((InternalLineListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so Hilt can supply view models for this activity, while the base
    // factory still serves the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
