/*
 * Supplies the Retrofit instance: get() resolves an OkHttpClient from its provider, then the
 * static method calls the module's provideRetrofit with it and rejects a null.
 */
package com.pelnono.base.hilt;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates; asks the module on every get(), with the current
 * values of its providers.
 */
public final class NetworkModule_ProvideRetrofit$lib_base_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofit$lib_base_releaseFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved on each call, so if its provider builds a new client every time, each
    // Retrofit gets its own.
    return provideRetrofit$lib_base_release(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$lib_base_releaseFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofit$lib_base_releaseFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit$lib_base_release(NetworkModule instance, OkHttpClient okHttpClient) {
    // Unlike its siblings, the module method here is named provideRetrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient));
  }
}
