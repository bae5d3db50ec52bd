// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.geometry;

public class SpatialReference {
    private final int wkid;

    public SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public int getWkid() {
        return wkid;
    }
}
