/*
 * Wraps one native liveness-check session whose handle is created at construction and kept in
 * nativeObj for the object's whole life. Every method passes that handle to its native
 * counterpart. check takes one frame at a time and returns an int, and the class defines
 * CHECK_PASSED 0, CHECK_FAILED 1 and CHECK_OVER_LIMIT 2. Progress, the current image and location,
 * the face code and the face image are read back from the session, while reset, close and the
 * count setters change it.
 */
package com.pelnono.hugou.ndk.face;

import android.graphics.Bitmap;

public class LivenessDetectSession {
    public static int CHECK_FAILED = 1;
    public static int CHECK_OVER_LIMIT = 2;
    public static int CHECK_PASSED = 0;
    /**
     * Runs during construction, so the native library must be loaded before the constructor is
     * called, or it fails with UnsatisfiedLinkError.
     */
    private final long nativeObj = n_create();

    private native int n_check(long j, Bitmap bitmap);

    private native void n_close(long j);

    private native long n_create();

    private native void n_delete(long j);

    private native boolean n_getCurrentCheckedImage(long j, Bitmap bitmap);

    private native FaceLocation n_getCurrentCheckedLocation(long j);

    private native String n_getFaceCode(long j);

    private native boolean n_getFaceImage(long j, Bitmap bitmap);

    private native int n_getMaxTryCount(long j);

    private native int n_getMinRealCount(long j);

    private native double n_getProgress(long j);

    private native void n_reset(long j);

    private native void n_setMaxTryCount(long j, int i);

    private native void n_setMinRealCount(long j, int i);

    @Override // java.lang.Object
    protected void finalize() throws Throwable {
        n_delete(this.nativeObj);
        super.finalize();
    }

    public int check(Bitmap image) {
        return n_check(this.nativeObj, image);
    }

    public Bitmap getCurrentCheckedImage(int outWidth, int outHeight) {
        // The caller chooses the output size. The boolean from the native fill is discarded, so
        // the RGB_565 bitmap is returned whether or not the copy succeeded.
        Bitmap image = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.RGB_565);
        n_getCurrentCheckedImage(this.nativeObj, image);
        return image;
    }

    public FaceLocation getCurrentCheckedLocation() {
        return n_getCurrentCheckedLocation(this.nativeObj);
    }

    public String getFaceCode() {
        return n_getFaceCode(this.nativeObj);
    }

    public Bitmap getFaceImage() {
        // Uses a fixed 112x112 RGB_565 buffer, and the native fill's boolean result is again
        // ignored.
        Bitmap image = Bitmap.createBitmap(112, 112, Bitmap.Config.RGB_565);
        n_getFaceImage(this.nativeObj, image);
        return image;
    }

    public int getMaxTryCount() {
        return n_getMaxTryCount(this.nativeObj);
    }

    public void setMaxTryCount(int maxTryCount) {
        n_setMaxTryCount(this.nativeObj, maxTryCount);
    }

    public int getMinRealCount() {
        return n_getMinRealCount(this.nativeObj);
    }

    public void setMinRealCount(int minRealCount) {
        n_setMinRealCount(this.nativeObj, minRealCount);
    }

    public double getProgress() {
        return n_getProgress(this.nativeObj);
    }

    public void reset() {
        n_reset(this.nativeObj);
    }

    public void close() {
        n_close(this.nativeObj);
    }
}
