/*
 * Supplies the beacon Region from BeaconSetup.createAllRegion. get() forwards to the static
 * provideRegion, where checkNotNullFromProvides throws a NullPointerException if the module
 * returns null.
 */
package app.beacon;

import org.altbeacon.beacon.Region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class BeaconSetup_ProvideRegionFactory implements Factory<Region> {
  private final BeaconSetup module;

  public BeaconSetup_ProvideRegionFactory(BeaconSetup module) {
    this.module = module;
  }

  @Override
  public Region get() {
    return provideRegion(module);
  }

  public static Region provideRegion(BeaconSetup module) {
    return Preconditions.checkNotNullFromProvides(module.createAllRegion());
  }
}
