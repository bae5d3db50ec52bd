/*
 * Supplies the PersistentCookieJar: get() draws a SharedPrefsCookiePersistor from its provider and
 * passes it, with the module, to the static method, which calls createCookieJar. By the types
 * these factories take, a persistor needs a Context, a jar needs a persistor, and the OkHttpClient
 * factory needs a jar.
 */
package com.pelnono.base.hilt;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates; asks the module on every get(), with the current
 * values of its providers.
 */
public final class NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory implements Factory<PersistentCookieJar> {
  private final NetworkModule module;

  private final Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider;

  public NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory(NetworkModule module, Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider) {
    this.module = module;
    this.sharedPrefsCookiePersistorProvider = sharedPrefsCookiePersistorProvider;
  }

  @Override
  public PersistentCookieJar get() {
    return providePersistentCookieJar$lib_base_release(module, sharedPrefsCookiePersistorProvider.get());
  }

  public static NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory create(NetworkModule module, Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider) {
    return new NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory(module, sharedPrefsCookiePersistorProvider);
  }

  public static PersistentCookieJar providePersistentCookieJar$lib_base_release(NetworkModule instance, SharedPrefsCookiePersistor sharedPrefsCookiePersistor) {
    // A null jar from createCookieJar throws a NullPointerException before it can reach the
    // client.
    return Preconditions.checkNotNullFromProvides(instance.createCookieJar(sharedPrefsCookiePersistor));
  }
}
