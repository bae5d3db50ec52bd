package org.altbeacon.beacon;

import java.util.Collection;

/**
 * Stand-in for AltBeacon's RangeNotifier (android-beacon-library is not served by Maven Central):
 * told which beacons of a ranged region are in reach.
 */
public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
