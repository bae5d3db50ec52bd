// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;

import java.util.ArrayList;
import java.util.List;

public class Basemap {
    private final List<Layer> baseLayers = new ArrayList<>();

    public Basemap(Layer baseLayer) {
        baseLayers.add(baseLayer);
    }

    public List<Layer> getBaseLayers() {
        return baseLayers;
    }
}
