package com.pelnono.thirdlib.ucrop.util;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

/**
 * Stands for the bitmap helper of the uCrop library the app vendors in its thirdlib package: the
 * one member the app calls, which turns a camera frame into a bitmap.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap getBitmap(ImageProxy imageProxy) {
        return imageProxy.toBitmap();
    }
}
