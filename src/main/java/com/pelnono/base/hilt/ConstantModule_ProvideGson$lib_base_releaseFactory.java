/*
 * Supplies a Gson to the dependency graph: get() hands the held module to the static provide
 * method, which calls provideGson and rejects a null result.
 */
package com.pelnono.base.hilt;

import com.google.gson.Gson;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates; asks the module on every get().
 */
public final class ConstantModule_ProvideGson$lib_base_releaseFactory implements Factory<Gson> {
  private final ConstantModule module;

  public ConstantModule_ProvideGson$lib_base_releaseFactory(ConstantModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$lib_base_release(module);
  }

  public static ConstantModule_ProvideGson$lib_base_releaseFactory create(ConstantModule module) {
    return new ConstantModule_ProvideGson$lib_base_releaseFactory(module);
  }

  public static Gson provideGson$lib_base_release(ConstantModule instance) {
    // A null from provideGson throws a NullPointerException here rather than reaching whoever
    // asked for Gson.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
