// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): plain map objects, no rendering.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;

import java.util.ArrayList;
import java.util.List;

/** Without a positioning engine no fix ever arrives; listeners are kept for the owner's code. */
public class LocationDisplay {
    public enum AutoPanMode { OFF, RECENTER, NAVIGATION, COMPASS_NAVIGATION }

    public interface LocationChangedListener {
        void onLocationChanged(LocationChangedEvent event);
    }

    public static class Location {
        private final Point position;

        public Location(Point position) {
            this.position = position;
        }

        public Point getPosition() {
            return position;
        }
    }

    public static class LocationChangedEvent {
        private final Location location;

        public LocationChangedEvent(Location location) {
            this.location = location;
        }

        public Location getLocation() {
            return location;
        }
    }

    private AutoPanMode autoPanMode = AutoPanMode.OFF;
    private boolean started;
    private final List<LocationChangedListener> listeners = new ArrayList<>();

    public AutoPanMode getAutoPanMode() {
        return autoPanMode;
    }

    public void setAutoPanMode(AutoPanMode autoPanMode) {
        this.autoPanMode = autoPanMode;
    }

    public void startAsync() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void addLocationChangedListener(LocationChangedListener listener) {
        listeners.add(listener);
    }
}
