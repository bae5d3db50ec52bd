/*
 * Thin static wrapper that hands a bitmap to a native detector.
 */
package com.pelnono.hugou.ndk.object;

import android.graphics.Bitmap;

public class ObjectModule {
    /**
     * Returns whatever array the native call returns, unchanged.
     */
    public static ObjectLocation[] detectFace(Bitmap bitmap) {
        return n_detect(bitmap);
    }

    private native static ObjectLocation[] n_detect(Bitmap bitmap);
}
