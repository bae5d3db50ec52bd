/*
 * Builds the OkHttpClient from three inputs: the logging interceptor, the plain interceptor and
 * the persistent cookie jar, each drawn from its own provider. get() resolves all three, left to
 * right, then hands them with the module to the static method, which calls createOkHttpClient and
 * rejects a null. Whether those inputs are shared or fresh depends on the providers passed in, not
 * on this class.
 */
package com.pelnono.base.hilt;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates; asks the module on every get(), with the current
 * values of its providers.
 */
public final class NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<PersistentCookieJar> persistentCookieJarProvider;

  public NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory(NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<Interceptor> interceptorProvider, Provider<PersistentCookieJar> persistentCookieJarProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.persistentCookieJarProvider = persistentCookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three providers are resolved in argument order before the module runs, so a failure in
    // any of them stops the client from being built.
    return provideOkHttpClient$lib_base_release(module, httpLoggingInterceptorProvider.get(), interceptorProvider.get(), persistentCookieJarProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory create(NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<Interceptor> interceptorProvider, Provider<PersistentCookieJar> persistentCookieJarProvider) {
    return new NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory(module, httpLoggingInterceptorProvider, interceptorProvider, persistentCookieJarProvider);
  }

  /**
   * Callable without a factory when the three inputs are already at hand.
   */
  public static OkHttpClient provideOkHttpClient$lib_base_release(NetworkModule instance, HttpLoggingInterceptor httpLoggingInterceptor, Interceptor interceptor, PersistentCookieJar persistentCookieJar) {
    // A null client throws here.
    return Preconditions.checkNotNullFromProvides(instance.createOkHttpClient(httpLoggingInterceptor, interceptor, persistentCookieJar));
  }
}
