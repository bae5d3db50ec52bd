/*
 * Writes IBeaConService's beaconManager and region fields directly, one method each. The class
 * can't be instantiated, and neither method checks for null or an existing value.
 */
package app.service;

import com.pelnono.componet_zalratec.service.IBeaConService;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

/**
 * Sets IBeaConService's injected beacon manager and region.
 */
public final class BeaconServiceInjector {
  private BeaconServiceInjector() {
  }

  public static void injectBeaconManager(IBeaConService instance, BeaconManager beaconManager) {
    instance.beaconManager = beaconManager;
  }

  public static void injectRegion(IBeaConService instance, Region region) {
    instance.region = region;
  }
}
