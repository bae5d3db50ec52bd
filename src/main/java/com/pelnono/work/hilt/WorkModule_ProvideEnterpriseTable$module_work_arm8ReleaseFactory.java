/*
 * Provides an EnterpriseTable by calling createEnterpriseTable on the EnterpriseModelFactory
 * captured at construction. create() and the constructor are equivalent, and every get() repeats
 * the call, so any reuse of one table is up to that factory.
 */
package com.pelnono.work.hilt;

import com.pelnono.work.db.table.EnterpriseTable;

import enterprise.EnterpriseModelFactory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class WorkModule_ProvideEnterpriseTable$module_work_arm8ReleaseFactory implements Factory {
  private final EnterpriseModelFactory module;

  public WorkModule_ProvideEnterpriseTable$module_work_arm8ReleaseFactory(EnterpriseModelFactory module) {
    this.module = module;
  }

  @Override
  public EnterpriseTable get() {
    return provideEnterpriseTable$module_work_arm8Release(module);
  }

  public static WorkModule_ProvideEnterpriseTable$module_work_arm8ReleaseFactory create(EnterpriseModelFactory module) {
    return new WorkModule_ProvideEnterpriseTable$module_work_arm8ReleaseFactory(module);
  }

  public static EnterpriseTable provideEnterpriseTable$module_work_arm8Release(EnterpriseModelFactory module) {
    // Rejects a null table with an exception before it can be injected.
    return Preconditions.checkNotNullFromProvides(module.createEnterpriseTable());
  }
}
