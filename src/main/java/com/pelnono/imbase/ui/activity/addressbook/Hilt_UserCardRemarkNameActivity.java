/*
 * Adds dependency injection to a binding activity. Its constructor registers a listener so that
 * inject() runs when the context becomes available, using the component held by one lazily created
 * ActivityComponentManager to fill UserCardRemarkNameActivity's fields. ViewModels are obtained
 * through Hilt's factory, which wraps the superclass factory.
 */
package com.pelnono.imbase.ui.activity.addressbook;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserCardRemarkNameActivity<V extends ViewDataBinding>
    extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_UserCardRemarkNameActivity() {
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
    return componentManagerInternal();
  }

  /**
   * Protected so a subclass can supply another manager; here it is only called from
   * componentManagerInternal, which stores the result.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The guard flag keeps injection to a single run even if the listener fires again; the cast
   * expects the runtime object to be a UserCardRemarkNameActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserCardRemarkNameActivity_GeneratedInjector) generatedComponent()).injectUserCardRemarkNameActivity((UserCardRemarkNameActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The volatile field plus the recheck inside the lock ensure only one manager is created and
   * that other threads see it fully built.
   */
  public final ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
