// Stand-in for uCrop (vendored in the app as com.pelnono.thirdlib.ucrop; no registry serves an AndroidX build): loads a picture, crops it to the chosen rectangle and saves it.
package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.pelnono.thirdlib.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** Crops the loaded picture to the crop rectangle (view coordinates) and writes it to the output. */
public class GestureCropImageView extends TransformImageView {
    private final RectF cropRect = new RectF();
    /**
     * Rotate, scale and double-tap settings are only stored here; unlike the library, this stub
     * handles no gestures.
     */
    private boolean rotateEnabled = true;
    private boolean scaleEnabled = true;
    private int doubleTapScaleSteps = 5;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
    }

    public RectF getCropRect() {
        return cropRect;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setDoubleTapScaleSteps(int steps) {
        this.doubleTapScaleSteps = steps;
    }

    /**
     * Crops synchronously on the calling thread and maps the crop rectangle through a plain
     * fit-centre scale, whereas the library runs a background crop task that uses the image's
     * current matrix, rotation and zoom.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (bitmap == null || imageOutputUri == null || imageOutputUri.getPath() == null) {
            callback.onCropFailure(new IllegalStateException("no picture loaded"));
            return;
        }
        Rect area = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (!cropRect.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float left = (getWidth() - bitmap.getWidth() * scale) / 2f;
            float top = (getHeight() - bitmap.getHeight() * scale) / 2f;
            Rect mapped = new Rect(
                    Math.round((cropRect.left - left) / scale), Math.round((cropRect.top - top) / scale),
                    Math.round((cropRect.right - left) / scale), Math.round((cropRect.bottom - top) / scale));
            if (mapped.intersect(area)) {
                area = mapped;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        try (OutputStream out = new FileOutputStream(imageOutputUri.getPath())) {
            cropped.compress(format, quality, out);
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(imageOutputUri, area.left, area.top, area.width(), area.height());
    }
}
