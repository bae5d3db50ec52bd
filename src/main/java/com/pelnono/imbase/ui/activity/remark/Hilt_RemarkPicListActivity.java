/*
 * Makes RemarkPicListActivity injectable with Hilt. It keeps one ActivityComponentManager per
 * activity, built lazily, and both generatedComponent() and componentManager() go through it. On
 * the first context-available callback, inject() asks that component to fill the fields of the
 * concrete RemarkPicListActivity. The default ViewModel factory is wrapped so that Hilt view
 * models can be created too.
 */
package com.pelnono.imbase.ui.activity.remark;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.user.ui.BaseUploadAvatarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RemarkPicListActivity<V extends ViewDataBinding> extends BaseUploadAvatarActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that skips the lock in activityComponentManager() still sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; the listener is registered
   * here so injection is set up before any lifecycle callback runs.
   */
  Hilt_RemarkPicListActivity() {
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

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(
        this,
        defaultFactory);
  }

  /**
   * If two threads both see null, they enter the lock one at a time and the second finds the
   * manager already set, so at most one manager is created per activity.
   */
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * The flag turns later calls into no-ops, so the fields are assigned only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
     ((RemarkPicListActivity_GeneratedInjector) generatedComponent()).injectRemarkPicListActivity(UnsafeCasts.<RemarkPicListActivity>unsafeCast(this));
    }
  }
}
