package app.beacon;

import android.content.Context;

import org.altbeacon.beacon.BeaconManager;

import dagger.internal.Preconditions;

/**
 * The beacon manager, built from the application context given by the component.
 */
public final class BeaconSetup_ProvideBeaconManagerFactory {
  private BeaconSetup_ProvideBeaconManagerFactory() {
  }

  public static BeaconManager provideBeaconManager(BeaconSetup module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.initBeaconManager(context));
  }
}
