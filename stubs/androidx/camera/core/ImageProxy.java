package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core is not on Maven Central): one
 * camera frame handed to an analyzer, which reads it as a bitmap and closes it when done. No
 * camera runs on this build.
 */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    /** The frame as an upright ARGB bitmap. */
    Bitmap toBitmap();
}
