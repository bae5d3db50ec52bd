package org.altbeacon.beacon;

import android.app.Notification;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for AltBeacon's BeaconManager (android-beacon-library is not served by Maven Central),
 * with the method names the app's code calls. A device stand-in: it keeps the notifiers, the
 * monitored and ranged regions and the scan settings, and hands beacons that a scanner reports
 * (onBeaconsSeen) to the notifiers; no Bluetooth scanning runs here, so on its own it never sees
 * a beacon.
 */
public class BeaconManager {
    private static BeaconManager instance;

    private final List<RangeNotifier> rangeNotifiers = new ArrayList<>();
    private final List<MonitorNotifier> monitorNotifiers = new ArrayList<>();
    private final Set<Region> monitoredRegions = new LinkedHashSet<>();
    private final Set<Region> rangedRegions = new LinkedHashSet<>();
    private final Set<Region> insideRegions = new LinkedHashSet<>();
    private boolean backgroundMode;
    private long foregroundBetweenScanPeriod;
    private Notification foregroundNotification;

    private BeaconManager() {
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) instance = new BeaconManager();
        return instance;
    }

    /** Adds a range notifier. */
    public void addRangeNotifier(RangeNotifier notifier) {
        if (!rangeNotifiers.contains(notifier)) rangeNotifiers.add(notifier);
    }

    /** Adds a monitor notifier. */
    public void addMonitorNotifier(MonitorNotifier notifier) {
        if (!monitorNotifiers.contains(notifier)) monitorNotifiers.add(notifier);
    }

    /** Removes a range notifier; true if it was added. */
    public boolean removeRangeNotifier(RangeNotifier notifier) {
        return rangeNotifiers.remove(notifier);
    }

    /** Removes a monitor notifier; true if it was added. */
    public boolean removeMonitorNotifier(MonitorNotifier notifier) {
        return monitorNotifiers.remove(notifier);
    }

    /** The regions being ranged. */
    public Collection<Region> getRangedRegions() {
        return new ArrayList<>(rangedRegions);
    }

    /** Starts monitoring a region. */
    public void startMonitoring(Region region) {
        monitoredRegions.add(region);
    }

    /** Stops monitoring a region. */
    public void stopMonitoring(Region region) {
        monitoredRegions.remove(region);
        insideRegions.remove(region);
    }

    /** Starts ranging a region. */
    public void startRangingBeacons(Region region) {
        rangedRegions.add(region);
    }

    /** Stops ranging a region. */
    public void stopRangingBeacons(Region region) {
        rangedRegions.remove(region);
    }

    /** Switches between the background and the foreground scan periods. */
    public void setBackgroundMode(boolean background) {
        backgroundMode = background;
    }

    /** The pause between foreground scans, in ms. */
    public void setForegroundBetweenScanPeriod(long millis) {
        foregroundBetweenScanPeriod = millis;
    }

    /** Scans from a foreground service that shows [notification]. */
    public void enableForegroundServiceScanning(Notification notification, int notificationId) {
        foregroundNotification = notification;
    }

    public Collection<Region> getMonitoredRegions() {
        return new ArrayList<>(monitoredRegions);
    }

    public boolean isBackgroundMode() {
        return backgroundMode;
    }

    public long getForegroundBetweenScanPeriod() {
        return foregroundBetweenScanPeriod;
    }

    /**
     * A scan saw [beacons]: monitored regions that gain their first beacon are entered (and those
     * left without one exited), and ranged regions get their beacons.
     */
    public void onBeaconsSeen(Collection<Beacon> beacons) {
        for (Region region : new ArrayList<>(monitoredRegions)) {
            boolean inside = false;
            for (Beacon beacon : beacons) inside |= region.matchesBeacon(beacon);
            if (inside && insideRegions.add(region)) {
                for (MonitorNotifier n : new ArrayList<>(monitorNotifiers)) {
                    n.didDetermineStateForRegion(1, region);
                    n.didEnterRegion(region);
                }
            } else if (!inside && insideRegions.remove(region)) {
                for (MonitorNotifier n : new ArrayList<>(monitorNotifiers)) {
                    n.didDetermineStateForRegion(0, region);
                    n.didExitRegion(region);
                }
            }
        }
        for (Region region : new ArrayList<>(rangedRegions)) {
            List<Beacon> inRegion = new ArrayList<>();
            for (Beacon beacon : beacons) if (region.matchesBeacon(beacon)) inRegion.add(beacon);
            for (RangeNotifier n : new ArrayList<>(rangeNotifiers)) n.didRangeBeaconsInRegion(inRegion, region);
        }
    }
}
