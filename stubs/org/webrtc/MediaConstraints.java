// Stand-in for WebRTC (org.webrtc, no artifact served): a plain engine-less version so that the
// call screens run; no media is captured, encoded or sent.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Key/value constraints of an offer or a media source. */
public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();
}
