// Stand-in for the camera library fork the face screens were written against: the served
// com.otaliastudios.cameraview.CameraView plus a preview-frame callback (CallBack.dispatchFrame with
// the Camera1 device). The served engine does not hand out its Camera, so this plain stand-in keeps
// the callback and delivers no frames: liveness detection never starts on it.
package com.otaliastudios.cameraview.liveness;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

public class CameraView extends com.otaliastudios.cameraview.CameraView {

    /** Receives each preview frame (NV21) and the camera it came from. */
    public interface CallBack {
        void dispatchFrame(byte[] data, Camera camera);
    }

    private CallBack callBack;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
