// Stand-in for WebRTC (org.webrtc, no artifact served): a plain engine-less version so that the
// call screens run; no media is captured, encoded or sent.
package org.webrtc;

/** A media track: its id and whether it is enabled. */
public class MediaStreamTrack {
    private final String id;
    private boolean enabled = true;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
