// Stand-in for uCrop (vendored in the app as com.pelnono.thirdlib.ucrop; no registry serves an AndroidX build): loads a picture, crops it to the chosen rectangle and saves it.
package com.pelnono.thirdlib.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
