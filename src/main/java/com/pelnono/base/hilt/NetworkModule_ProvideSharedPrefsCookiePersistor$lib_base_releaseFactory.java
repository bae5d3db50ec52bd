/*
 * Supplies the SharedPrefsCookiePersistor: get() takes a Context from its provider and passes it
 * with the module to the static method, which calls createCookiePersistor and throws on null.
 * Among these factories it is the only one that needs an Android Context.
 */
package com.pelnono.base.hilt;

import android.content.Context;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates; asks the module on every get(), with the current
 * values of its providers.
 */
public final class NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory implements Factory<SharedPrefsCookiePersistor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsCookiePersistor get() {
    // The Context is read at each get(), so the persistor is built from whichever Context the
    // provider returns at that moment.
    return provideSharedPrefsCookiePersistor$lib_base_release(module, contextProvider.get());
  }

  public static NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory(module, contextProvider);
  }

  public static SharedPrefsCookiePersistor provideSharedPrefsCookiePersistor$lib_base_release(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createCookiePersistor(context));
  }
}
