// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.geometry;

public final class SpatialReferences {
    private static final SpatialReference WGS84 = new SpatialReference(4326);

    private SpatialReferences() {
    }

    public static SpatialReference getWgs84() {
        return WGS84;
    }
}
