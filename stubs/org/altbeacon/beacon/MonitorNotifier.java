package org.altbeacon.beacon;

/**
 * Stand-in for AltBeacon's MonitorNotifier (android-beacon-library is not served by Maven
 * Central): told when the device enters (didEnterRegion) or leaves (didExitRegion) a monitored
 * region, and its state (didDetermineStateForRegion, 1 inside, 0 outside).
 */
public interface MonitorNotifier {
    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    void didDetermineStateForRegion(int state, Region region);
}
