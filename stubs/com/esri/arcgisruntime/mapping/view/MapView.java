// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An empty view that keeps the map, overlays and viewpoint it is given and draws nothing. */
public class MapView extends FrameLayout {
    public interface ViewpointChangedListener {
        void viewpointChanged(Object event);
    }

    private ArcGISMap map;
    private boolean attributionTextVisible = true;
    private final LocationDisplay locationDisplay = new LocationDisplay();
    private final List<GraphicsOverlay> graphicsOverlays = new ArrayList<>();
    private final List<ViewpointChangedListener> viewpointListeners = new ArrayList<>();
    private Viewpoint viewpoint;
    private double mapScale = 10000.0;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcGISMap getMap() {
        return map;
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
    }

    public boolean isAttributionTextVisible() {
        return attributionTextVisible;
    }

    public void setAttributionTextVisible(boolean visible) {
        this.attributionTextVisible = visible;
    }

    public LocationDisplay getLocationDisplay() {
        return locationDisplay;
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public double getMapScale() {
        return mapScale;
    }

    public Viewpoint getViewpoint() {
        return viewpoint;
    }

    /**
     * Applies the viewpoint and calls the listeners synchronously, passing the Viewpoint itself as
     * the event, then returns an already completed future of true; ArcGIS Runtime changes the view
     * asynchronously.
     */
    public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint) {
        this.viewpoint = viewpoint;
        this.mapScale = viewpoint.getTargetScale();
        for (ViewpointChangedListener l : new ArrayList<>(viewpointListeners)) {
            l.viewpointChanged(viewpoint);
        }
        return new DoneFuture<>(true);
    }

    public void addViewpointChangedListener(ViewpointChangedListener listener) {
        viewpointListeners.add(listener);
    }

    /** Nothing is drawn, so no graphic lies under a screen point. */
    public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(
            GraphicsOverlay overlay, android.graphics.Point screenPoint, double tolerance,
            boolean returnPopupsOnly, int maximumResults) {
        return new DoneFuture<>(new IdentifyGraphicsOverlayResult(overlay, Collections.<Graphic>emptyList()));
    }

    /**
     * Empty, as are resume and dispose: nothing renders, so there is nothing to pause or release.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
