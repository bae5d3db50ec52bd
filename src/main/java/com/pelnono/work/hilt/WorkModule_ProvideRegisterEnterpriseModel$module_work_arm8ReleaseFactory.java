/*
 * Supplies a RegisterEnterpriseModel from the held EnterpriseModelFactory. Unlike the other
 * providers here, it calls registerEnterpriseModelInstance rather than a create method, and
 * whether that returns a shared object or a new one is decided there, not here.
 */
package com.pelnono.work.hilt;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import enterprise.EnterpriseModelFactory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class WorkModule_ProvideRegisterEnterpriseModel$module_work_arm8ReleaseFactory implements Factory {
  private final EnterpriseModelFactory module;

  public WorkModule_ProvideRegisterEnterpriseModel$module_work_arm8ReleaseFactory(EnterpriseModelFactory module) {
    this.module = module;
  }

  @Override
  public RegisterEnterpriseModel get() {
    return provideRegisterEnterpriseModel$module_work_arm8Release(module);
  }

  public static WorkModule_ProvideRegisterEnterpriseModel$module_work_arm8ReleaseFactory create(
      EnterpriseModelFactory module) {
    return new WorkModule_ProvideRegisterEnterpriseModel$module_work_arm8ReleaseFactory(module);
  }

  public static RegisterEnterpriseModel provideRegisterEnterpriseModel$module_work_arm8Release(
      EnterpriseModelFactory module) {
    // Throws when registerEnterpriseModelInstance yields null, so consumers never receive null.
    return Preconditions.checkNotNullFromProvides(module.registerEnterpriseModelInstance());
  }
}
