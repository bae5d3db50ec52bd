/*
 * Hands out a BusinessModel on each get() by asking the stored EnterpriseModelFactory for one
 * through the static provide method, which other code may also call directly with its own factory.
 */
package com.pelnono.work.hilt;

import com.pelnono.work.model.entity.BusinessModel;

import enterprise.EnterpriseModelFactory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class WorkModule_ProvideBusinessModel$module_work_arm8ReleaseFactory implements Factory {
  private final EnterpriseModelFactory module;

  public WorkModule_ProvideBusinessModel$module_work_arm8ReleaseFactory(EnterpriseModelFactory module) {
    this.module = module;
  }

  @Override
  public BusinessModel get() {
    return provideBusinessModel$module_work_arm8Release(module);
  }

  public static WorkModule_ProvideBusinessModel$module_work_arm8ReleaseFactory create(EnterpriseModelFactory module) {
    return new WorkModule_ProvideBusinessModel$module_work_arm8ReleaseFactory(module);
  }

  public static BusinessModel provideBusinessModel$module_work_arm8Release(EnterpriseModelFactory module) {
    // A null from createBusinessModel is turned into an exception here rather than injected.
    return Preconditions.checkNotNullFromProvides(module.createBusinessModel());
  }
}
