package com.pelnono.hugou.ndk.qr;

import android.graphics.Rect;

/**
 * One code found in a picture: its text and where it lies in the picture.
 */
public class QrResultModel {
    public String text;
    public Rect rect;

    @Override
    public String toString() {
        return "text:" + text + ", rect:" + rect;
    }
}
