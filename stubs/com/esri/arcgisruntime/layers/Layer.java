// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.layers;

public abstract class Layer {
    private boolean loaded;

    public void loadAsync() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
