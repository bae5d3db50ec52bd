/*
 * Passes bitmaps to native routines for dynamic adjustment and similarity scoring, and decodes
 * bitmaps from file paths.
 */
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageApi {
    protected static final String TAG = "PELNONO";

    private static native void n_ImageDynamicAdjust(Bitmap bitmap, Bitmap bitmap2);

    public static native double getSimilarityImage(Bitmap bitmap, Bitmap bitmap2);

    public static void ImageDynamicAdjust(Bitmap src, Bitmap dst) {
        n_ImageDynamicAdjust(src, dst);
    }

    public static Bitmap ImageDynamicAdjust(Bitmap src, int width, int height) {
        // The destination is allocated at the requested size in ARGB_8888 and filled in place by
        // the native call. A width or height of 0 or less makes createBitmap throw
        // IllegalArgumentException.
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        n_ImageDynamicAdjust(src, dst);
        return dst;
    }

    public static Bitmap getImageFromFile(String pathName) {
        Bitmap img = null;
        // Returns null when the file cannot be opened (FileNotFoundException is an IOException) or
        // when BitmapFactory cannot decode the stream.
        try {
            FileInputStream in = new FileInputStream(pathName);
            img = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return img;
    }
}
