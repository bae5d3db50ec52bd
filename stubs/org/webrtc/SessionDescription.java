// Stand-in for WebRTC (org.webrtc, no artifact served): a plain engine-less version so that the
// call screens run; no media is captured, encoded or sent.
package org.webrtc;

/** An SDP offer or answer. */
public class SessionDescription {
    public enum Type { OFFER, PRANSWER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
