/*
 * Gives Dagger a SelectBaseModel from EnterpriseModelFactory.selectBaseModelInstance. get() hands
 * off to the static provideSelectStaffModel, which can also be called with a module and no factory
 * instance.
 */
package enterprise;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class EnterpriseModelFactory_ProvideSelectStaffModelFactory implements Factory<SelectBaseModel> {
  private final EnterpriseModelFactory module;

  public EnterpriseModelFactory_ProvideSelectStaffModelFactory(EnterpriseModelFactory module) {
    this.module = module;
  }

  @Override
  public SelectBaseModel get() {
    return provideSelectStaffModel(module);
  }

  public static SelectBaseModel provideSelectStaffModel(EnterpriseModelFactory module) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.selectBaseModelInstance());
  }
}
