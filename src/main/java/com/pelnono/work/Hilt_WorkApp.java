/*
 * Builds one application-wide component when it is first needed and injects the WorkApp instance
 * at startup. The manager holds a supplier that builds the component with this application as its
 * context. generatedComponent passes on the component that the manager keeps.
 */
package com.pelnono.work;

import androidx.annotation.CallSuper;

import com.pelnono.base.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WorkApp extends App implements GeneratedComponentManagerHolder {
  /**
   * The manager calls this supplier when the component is first requested and keeps the result, so
   * constructing the application does no dependency work.
   */
  private final ApplicationComponentManager singletonComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerWorkApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_WorkApp.this))
          .build();
    }
  });

  public GeneratedComponentManager<?> componentManager() {
    return singletonComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return singletonComponentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((WorkAppComponent) generatedComponent()).injectWorkApp((WorkApp) UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }

  public final ApplicationComponentManager singletonComponentManager() {
    return singletonComponentManager;
  }
}
