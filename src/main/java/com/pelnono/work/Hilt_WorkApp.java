package com.pelnono.work;

import androidx.annotation.CallSuper;

import com.pelnono.base.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import sc.a_2;

import tc.b_2;
import tc.c_2;

public abstract class Hilt_WorkApp extends App implements c_2 {
  /**
   * The manager builds the component lazily on first request, with this application passed in as
   * the context module.
   */
  private final ApplicationComponentManager singletonComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerWorkApp_HiltComponents_SingletonC.transferPersonnelsParamProvider()
          .applicationContextModule(new a_2(Hilt_WorkApp.this))
          .build();
    }
  });

  public b_2 componentManager() {
    return singletonComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return singletonComponentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((WorkAppComponent) generatedComponent()).injectWorkApp((WorkApp) tc.e.a(this));
    // Injection on the line above must stay ahead of this call, so injected fields are already set
    // when the base App's onCreate runs.
    super.onCreate();
  }

  public final ApplicationComponentManager singletonComponentManager() {
    return singletonComponentManager;
  }
}
