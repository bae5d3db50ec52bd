package org.altbeacon.beacon;

/**
 * Stand-in for AltBeacon's MonitorNotifier (android-beacon-library is not served by Maven
 * Central): told when the device enters (b) or leaves (c) a monitored region, and its state (d,
 * 1 inside, 0 outside).
 */
public interface MonitorNotifier {
    void b(Region region);

    void c(Region region);

    void d(int state, Region region);
}
