/*
 * Supplies the HTTP logging interceptor: get() passes the held module to the static method, which
 * calls createLoggingInterceptor and fails on null. A caller that already holds a module can use
 * the static method directly, without making a factory.
 */
package com.pelnono.base.hilt;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates; asks the module on every get().
 */
public final class NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor$lib_base_release(module);
  }

  public static NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor$lib_base_release(NetworkModule instance) {
    // The module method called here is createLoggingInterceptor, not a provide-named one; a null
    // return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createLoggingInterceptor());
  }
}
