// Stand-in for WebRTC (org.webrtc, no artifact served): the helper the code names g, whose b()
// answers the one root EglBase that remote renderers share.
package org.webrtc;

public final class g_2 {
    private static EglBase root;

    private g_2() {
    }

    public static synchronized EglBase b() {
        if (root == null) root = EglBase.create();
        return root;
    }
}
