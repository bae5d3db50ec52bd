// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.mapping.view;

import java.util.List;

public class IdentifyGraphicsOverlayResult {
    private final GraphicsOverlay overlay;
    private final List<Graphic> graphics;

    public IdentifyGraphicsOverlayResult(GraphicsOverlay overlay, List<Graphic> graphics) {
        this.overlay = overlay;
        this.graphics = graphics;
    }

    public GraphicsOverlay getGraphicsOverlay() {
        return overlay;
    }

    public List<Graphic> getGraphics() {
        return graphics;
    }
}
