// Stand-in for WebRTC (org.webrtc, no artifact served): a plain engine-less version so that the
// call screens run; no media is captured, encoded or sent.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /** Callbacks of a renderer about its frames. */
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
