// Stand-in for uCrop (vendored in the app as com.pelnono.thirdlib.ucrop; no registry serves an AndroidX build): loads a picture, crops it to the chosen rectangle and saves it.
package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelnono.thirdlib.ucrop.callback.OverlayViewChangeListener;

/** The crop frame over the picture; tells the listener when the frame changes. */
public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private boolean freestyleCropEnabled;
    private boolean dragFrame;
    private boolean showCropGrid = true;
    private boolean showCropFrame = true;
    private boolean circleDimmedLayer;
    private OverlayViewChangeListener listener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
    }

    public void setDragFrame(boolean drag) {
        dragFrame = drag;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    /** Moves the crop frame and tells the listener. */
    public void setCropViewRect(RectF rect) {
        cropViewRect.set(rect);
        if (listener != null) {
            listener.onCropRectUpdated(new RectF(cropViewRect));
        }
        invalidate();
    }
}
