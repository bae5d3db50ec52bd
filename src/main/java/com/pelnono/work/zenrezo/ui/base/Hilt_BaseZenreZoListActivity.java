/*
 * Extends BaseActivity rather than a binding activity, so it takes no type parameter. inject() is
 * triggered by a context listener that the constructor adds. It casts the lazily built component
 * to BaseZenreZoListActivityInjector and passes this, cast to BaseZenreZoListActivity. The default
 * ViewModel factory is replaced with Hilt's activity factory.
 */
package com.pelnono.work.zenrezo.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of BaseZenreZoListActivity that holds its Hilt activity component and injects fields once
 * a context exists.
 */
public abstract class Hilt_BaseZenreZoListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManagerInstance() runs. Volatile lets threads see the manager once it is
   * assigned under the lock.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object lock = new Object();

  /**
   * Not volatile; it only stops repeat calls to inject() from injecting again.
   */
  private boolean injected = false;

  /**
   * Registers the listener at construction, so it is in place before the activity's creation makes
   * a context available.
   */
  Hilt_BaseZenreZoListActivity() {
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

  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInstance();
  }

  /**
   * Called at most once by componentManagerInstance(). A subclass may override it to supply a
   * different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The returned factory builds the ViewModels Hilt provides and hands other requests on to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the component call, so a call that throws still counts and is not retried.
      injected = true;
      ((BaseZenreZoListActivityInjector) generatedComponent()).injectBaseZenreZoListActivity((BaseZenreZoListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Lazily creates the component manager using double-checked locking.
  public final ActivityComponentManager componentManagerInstance() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        // Checked again under the lock so that only the first thread to enter builds the manager.
        if(componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}
