package com.pelnono.componet_zalratec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

import javax.inject.Inject;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The door beacon service. Started with the action "com.app.yl.beacon.START" (OfflinePushViewModel),
 * it monitors and ranges the app's beacon region until it is destroyed. Its beacon manager and
 * region come from the service component.
 */
public class IBeaConService extends Service {
  public static final String ACTION_START = "com.app.yl.beacon.START";

  @Inject
  public BeaconManager beaconManager;

  @Inject
  public Region region;

  @Override
  public void onCreate() {
    ((IBeaConService_GeneratedInjector) new ServiceComponentManager(this).generatedComponent())
        .injectIBeaConService(UnsafeCasts.<IBeaConService>unsafeCast(this));
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && ACTION_START.equals(intent.getAction())) {
      beaconManager.startMonitoring(region);
      beaconManager.startRangingBeacons(region);
    }
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    beaconManager.stopRangingBeacons(region);
    beaconManager.stopMonitoring(region);
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
