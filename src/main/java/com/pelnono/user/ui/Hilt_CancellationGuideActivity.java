/*
 * Injects a CancellationGuideActivity once it has a context, with V passed straight through to
 * BaseBindActivity as its binding type. The constructor registers a context-available listener,
 * the listener calls inject(), and inject() casts the component from componentManager() to
 * CancellationGuideActivity_GeneratedInjector and passes this activity to it. The manager is
 * created once under a lock, and the injected flag keeps injection to one run.
 */
package com.pelnono.user.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CancellationGuideActivity. inject() casts this to that type, so any subclass must be a CancellationGuideActivity.
 */
public abstract class Hilt_CancellationGuideActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread skipping the lock still sees the finished manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection if the listener or a subclass calls inject() again.
   */
  private boolean injected = false;

  Hilt_CancellationGuideActivity() {
    super();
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
    // First check without the lock for speed; the check inside the lock decides who creates it.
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
    // Defers injection from construction to the moment a context is available.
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
      ((CancellationGuideActivity_GeneratedInjector) generatedComponent()).injectCancellationGuideActivity(UnsafeCasts.<CancellationGuideActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The activity's default factory is kept as the fallback inside the wrapped one.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
