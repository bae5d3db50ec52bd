/*
 * Sits between BaseBindActivity and ShareRecordLogDetailActivity and fills the subclass's fields
 * from a Hilt activity component. The constructor registers a listener, so injection runs once the
 * activity's context is available during creation. The component comes from one
 * ActivityComponentManager built on first use, and inject() casts it to
 * ShareRecordLogDetailActivityInjector. ViewModel lookups are routed through Hilt's activity
 * factory.
 */
package com.pelnono.work.zenrezo.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareRecordLogDetailActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager published under the lock is seen fully by threads that read it
   * without locking.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_ShareRecordLogDetailActivity() {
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt can build the ViewModels it provides and hand
    // other requests on to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before the component call, so a repeat call, even one made after that call throws,
      // does not inject a second time.
      injected = true;
      ((ShareRecordLogDetailActivityInjector) generatedComponent()).injectShareRecordLogDetailActivity((ShareRecordLogDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Lazily creates the component manager using double-checked locking.
  public final ActivityComponentManager componentManagerInstance() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        // The second check, made under the lock, stops two threads that both saw null from each
        // building a manager.
        if(componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}
