/*
 * Base for ChatHistoryAlbumActivity that injects the subclass's fields through Hilt as soon as a
 * context is available. A constructor-registered listener calls inject(), which fetches the
 * activity component from a single, lazily built ActivityComponentManager and asks it to fill this
 * activity, at most once per instance.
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

public abstract class Hilt_ChatHistoryAlbumActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Dedicated lock for creating componentManager, so creation does not synchronize on the activity
   * itself.
   */
  private final Object componentManagerLock = new Object();

  Hilt_ChatHistoryAlbumActivity() {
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

  /**
   * Protected hook called at most once, inside the lock, the first time componentManager() finds
   * no manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The component must implement ChatHistoryAlbumActivity_GeneratedInjector and this object must
   * be a ChatHistoryAlbumActivity for the two casts to hold.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChatHistoryAlbumActivity_GeneratedInjector) generatedComponent()).injectChatHistoryAlbumActivity(UnsafeCasts.<ChatHistoryAlbumActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
