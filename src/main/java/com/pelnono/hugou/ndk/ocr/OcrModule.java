/*
 * Static wrapper that passes a bitmap to native text recognition and returns the native results as
 * is.
 */
package com.pelnono.hugou.ndk.ocr;

import android.graphics.Bitmap;

public class OcrModule {

    public static OcrResultModel[] ocr(Bitmap bitmap) throws Exception {
        return n_recognize(bitmap);
    }

    private native static OcrResultModel[] n_recognize(Bitmap bitmap);
}
