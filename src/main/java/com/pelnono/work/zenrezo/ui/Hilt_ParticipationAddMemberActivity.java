/*
 * Provides ParticipationAddMemberActivity with a Hilt activity component and injects its fields
 * once. The listener added in the constructor calls inject(); inject() casts the component from
 * generatedComponent(), which in turn builds the manager through componentManagerInstance() on
 * first use. getDefaultViewModelProviderFactory() routes view models through Hilt.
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

/**
 * Base of ParticipationAddMemberActivity that holds its Hilt activity component and fills its injected
 * fields once a context is available.
 */
public abstract class Hilt_ParticipationAddMemberActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManagerInstance;

  /**
   * Guards creation so concurrent first calls end with a single manager.
   */
  private final Object lock = new Object();

  /**
   * Kept false until the first inject(), which sets it before injecting.
   */
  private boolean injected = false;

  Hilt_ParticipationAddMemberActivity() {
    // Fields get set when the activity dispatches its context during onCreate.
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
    // Called at most once per activity, from componentManagerInstance() under the lock.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Throws ClassCastException unless the component implements
      // ParticipationAddMemberActivityInjector and this is a ParticipationAddMemberActivity.
      injected = true;
      ((ParticipationAddMemberActivityInjector) generatedComponent()).injectParticipationAddMemberActivity((ParticipationAddMemberActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Lazily creates the component manager using double-checked locking.
  public final ActivityComponentManager componentManagerInstance() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        // Second check under the lock covers a thread that won the race first.
        if(componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}
