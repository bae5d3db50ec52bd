package org.altbeacon.beacon;

/**
 * Stand-in for AltBeacon's Beacon (android-beacon-library is not served by Maven Central): a
 * beacon seen by a scan, with its three ids and its estimated distance in metres.
 */
public class Beacon {
    private final Identifier id1;
    private final Identifier id2;
    private final Identifier id3;
    private final double distance;

    public Beacon(Identifier id1, Identifier id2, Identifier id3, double distance) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.distance = distance;
    }

    /** The estimated distance in metres. */
    public double getDistance() {
        return distance;
    }

    /** The first id (the UUID). */
    public Identifier getId1() {
        return id1;
    }

    /** The second id (major). */
    public Identifier getId2() {
        return id2;
    }

    /** The third id (minor). */
    public Identifier getId3() {
        return id3;
    }
}
