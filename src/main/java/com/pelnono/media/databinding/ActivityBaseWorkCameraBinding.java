/*
 * Exposes the CameraView, RelativeLayout and ImageView of the activity_base_work_camera layout as
 * final fields, so screens reach them through the binding instead of findViewById. The Impl
 * subclass supplies the views, taken from the array the layout was mapped into.
 */
package com.pelnono.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_base_work_camera.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ActivityBaseWorkCameraBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.otaliastudios.cameraview.CameraView viewCamera;
    @NonNull
    public final android.widget.RelativeLayout rlCameraTopCustom;
    @NonNull
    public final android.widget.ImageView ivTakePhotoBtn;

    /**
     * _localFieldCount is passed to ViewDataBinding. The three view arguments fill the fields in
     * the order declared.
     */
    protected ActivityBaseWorkCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.otaliastudios.cameraview.CameraView ViewCameraArg
        , android.widget.RelativeLayout RlCameraTopCustomArg
        , android.widget.ImageView IvTakePhotoBtnArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewCamera = ViewCameraArg;
        this.rlCameraTopCustom = RlCameraTopCustomArg;
        this.ivTakePhotoBtn = IvTakePhotoBtnArg;
    }
}
