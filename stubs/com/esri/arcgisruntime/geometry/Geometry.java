// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.geometry;

public abstract class Geometry {
    private final SpatialReference spatialReference;

    protected Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }
}
