/*
 * Lets the dependency graph obtain a GetUserInfo. create wraps a ConstantModule, and get()
 * forwards to the static provider, which reads the saved user through the module and keeps no
 * copy.
 */
package com.pelnono.base.hilt;

import com.pelnono.base.model.GetUserInfo;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates; asks the module on every get().
 */
public final class ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory implements Factory<GetUserInfo> {
  private final ConstantModule module;

  public ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory(ConstantModule module) {
    this.module = module;
  }

  @Override
  public GetUserInfo get() {
    return provideGetUserInfo$lib_base_release(module);
  }

  public static ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory create(ConstantModule module) {
    return new ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory(module);
  }

  public static GetUserInfo provideGetUserInfo$lib_base_release(ConstantModule instance) {
    // Throws when the module returns null, so a missing user fails at injection rather than later.
    return Preconditions.checkNotNullFromProvides(instance.provideGetUserInfo());
  }
}
