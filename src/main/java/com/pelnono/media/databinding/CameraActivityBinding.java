/*
 * Gives typed, final access to the eight views of the camera screen that have ids. These are the
 * camera view, the identify area with its inner view and tip, the record-time label, a circular
 * progress bar, the camera button image and the bottom click bar. The subclass looks them up in
 * the inflated tree and passes them in this order through the protected constructor.
 */
package com.pelnono.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/camera_activity.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class CameraActivityBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.otaliastudios.cameraview.CameraView camera;
    @NonNull
    public final android.widget.RelativeLayout rlIdentifyArea;
    @NonNull
    public final android.view.View identifyArea;
    @NonNull
    public final android.widget.TextView identifyTip;
    @NonNull
    public final android.widget.TextView cameraRecordTime;
    @NonNull
    public final com.pelnono.media.widget.CircleProgressBar recordLoading;
    @NonNull
    public final android.widget.ImageView ivCameraBtn;
    @NonNull
    public final com.pelnono.media.widget.BottomView bottomClick;

    /**
     * The subclass passes slots 1 to 8 in this order; two TextViews sit side by side, so swapping
     * them would still compile yet bind the wrong label.
     */
    protected CameraActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.otaliastudios.cameraview.CameraView CameraArg
        , android.widget.RelativeLayout RlIdentifyAreaArg
        , android.view.View IdentifyAreaArg
        , android.widget.TextView IdentifyTipArg
        , android.widget.TextView CameraRecordTimeArg
        , com.pelnono.media.widget.CircleProgressBar RecordLoadingArg
        , android.widget.ImageView IvCameraBtnArg
        , com.pelnono.media.widget.BottomView BottomClickArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camera = CameraArg;
        this.rlIdentifyArea = RlIdentifyAreaArg;
        this.identifyArea = IdentifyAreaArg;
        this.identifyTip = IdentifyTipArg;
        this.cameraRecordTime = CameraRecordTimeArg;
        this.recordLoading = RecordLoadingArg;
        this.ivCameraBtn = IvCameraBtnArg;
        this.bottomClick = BottomClickArg;
    }
}
