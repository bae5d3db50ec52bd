package org.altbeacon.beacon;

/**
 * Stand-in for AltBeacon's Beacon (android-beacon-library is not served by Maven Central): a
 * beacon seen by a scan, with its three ids and its estimated distance in metres.
 */
public class Beacon {
    private final g_2 id1;
    private final g_2 id2;
    private final g_2 id3;
    private final double distance;

    public Beacon(g_2 id1, g_2 id2, g_2 id3, double distance) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.distance = distance;
    }

    /** The estimated distance in metres. */
    public double f() {
        return distance;
    }

    /** The first id (the UUID). */
    public g_2 k() {
        return id1;
    }

    /** The second id (major). */
    public g_2 l() {
        return id2;
    }

    /** The third id (minor). */
    public g_2 m() {
        return id3;
    }
}
