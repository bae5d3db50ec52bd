// Stand-in for the Sketch image library (me.panpf.sketch, not served by any registry): shows a local file, no zooming engine.
package me.panpf.sketch.request;

import android.graphics.Bitmap;

public class DisplayOptions {
    private Bitmap.Config bitmapConfig;
    private boolean inPreferQualityOverSpeed;

    public DisplayOptions setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public DisplayOptions setInPreferQualityOverSpeed(boolean inPreferQualityOverSpeed) {
        this.inPreferQualityOverSpeed = inPreferQualityOverSpeed;
        return this;
    }

    public boolean isInPreferQualityOverSpeed() {
        return inPreferQualityOverSpeed;
    }
}
