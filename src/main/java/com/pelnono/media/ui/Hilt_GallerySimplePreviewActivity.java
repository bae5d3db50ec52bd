/*
 * Gives the simple gallery preview a Hilt activity component, built on first use, on top of
 * BaseActivity, and injects its fields from it. The constructor registers a listener that runs
 * inject() once a context exists, and inject() reaches the component via componentManager().
 * ViewModel creation goes through the wrapped factory below.
 */
package com.pelnono.media.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for GallerySimplePreviewActivity. inject() casts this to that type, so any subclass must be a GallerySimplePreviewActivity.
 */
public abstract class Hilt_GallerySimplePreviewActivity extends com.pelnono.base.ui.BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the manager is seen fully built by any thread that finds it non-null.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the injector call, so any later call to inject() does nothing.
   */
  private boolean injected = false;

  /**
   * Package-private, so a subclass must be declared in this package.
   */
  Hilt_GallerySimplePreviewActivity() {
    super();
    // Done in the constructor so the listener exists before onCreate makes the context available.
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
      synchronized (componentManagerLock) {
        // Rechecked under the lock so that threads racing past the first test build only one
        // manager.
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
    if (!injected) {
      injected = true;
      ((GallerySimplePreviewActivity_GeneratedInjector) generatedComponent()).injectGallerySimplePreviewActivity(UnsafeCasts.<GallerySimplePreviewActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory on as the fallback for ViewModels the component does not
    // supply.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
