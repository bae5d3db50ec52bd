// Stand-in for WebRTC (org.webrtc, no artifact served): the helper whose get() answers the one root
// EglBase that remote renderers share.
package org.webrtc;

public final class RootEglBase {
    private static EglBase root;

    private RootEglBase() {
    }

    public static synchronized EglBase get() {
        if (root == null) root = EglBase.create();
        return root;
    }
}
