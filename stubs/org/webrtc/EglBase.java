// Stand-in for WebRTC (org.webrtc, no artifact served): a plain engine-less version so that the
// call screens run; no media is captured, encoded or sent.
package org.webrtc;

/** The shared GL context renderers draw with; here a plain holder. */
public interface EglBase {
    /** The context handed to renderers. */
    interface Context {
    }

    Context getEglBaseContext();

    void release();

    static EglBase create() {
        final Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }
}
