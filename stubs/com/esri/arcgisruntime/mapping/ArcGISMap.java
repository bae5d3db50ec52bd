// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.mapping;

public class ArcGISMap {
    private final Basemap basemap;

    public ArcGISMap(Basemap basemap) {
        this.basemap = basemap;
    }

    public Basemap getBasemap() {
        return basemap;
    }
}
