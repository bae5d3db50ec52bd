/*
 * Base for ChatSettingNewActivity that performs Hilt field injection when the activity gains its
 * context. The constructor installs a listener that calls inject(), which obtains the activity
 * component from one lazily built ActivityComponentManager and asks it to fill the subclass's
 * fields, at most once per instance.
 */
package com.pelnono.imbase.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatSettingNewActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Registering in the constructor means the listener exists before the activity's creation
   * reports that a context is available.
   */
  Hilt_ChatSettingNewActivity() {
    super();
    _initHiltInternal();
  }

  private boolean injected = false;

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
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: after the first call the volatile read alone returns the manager, and
   * the locked second check prevents two managers from being built.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Sets the flag before asking the component, so a repeated call never injects twice; the
   * component must implement ChatSettingNewActivity_GeneratedInjector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChatSettingNewActivity_GeneratedInjector) generatedComponent()).injectChatSettingNewActivity(UnsafeCasts.<ChatSettingNewActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
