/*
 * Supplies the plain OkHttp Interceptor: get() and any direct caller both go through the static
 * method, which calls the module's createInterceptor with no inputs.
 */
package com.pelnono.base.hilt;

import okhttp3.Interceptor;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates; asks the module on every get().
 */
public final class NetworkModule_ProvideInterceptor$lib_base_releaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideInterceptor$lib_base_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor$lib_base_release(module);
  }

  public static NetworkModule_ProvideInterceptor$lib_base_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideInterceptor$lib_base_releaseFactory(module);
  }

  public static Interceptor provideInterceptor$lib_base_release(NetworkModule instance) {
    // A null from createInterceptor throws a NullPointerException, so consumers of Interceptor
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.createInterceptor());
  }
}
