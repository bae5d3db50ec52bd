// Stand-in for uCrop (vendored in the app as com.pelnono.thirdlib.ucrop; no registry serves an AndroidX build): loads a picture, crops it to the chosen rectangle and saves it.
package com.pelnono.thirdlib.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
