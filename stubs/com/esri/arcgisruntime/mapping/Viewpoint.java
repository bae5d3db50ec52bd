// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.mapping;

public class Viewpoint {
    private final double latitude;
    private final double longitude;
    private final double scale;

    public Viewpoint(double latitude, double longitude, double scale) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.scale = scale;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getTargetScale() {
        return scale;
    }
}
