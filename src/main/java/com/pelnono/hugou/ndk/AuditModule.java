/*
 * Wraps two native content-audit routines as static methods that return int codes. It also
 * declares CONTENT_ constants, where CONTENT_INVALID and CONTENT_INVALID_LABEL share the value 0.
 */
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;

public class AuditModule {
    public static final int CONTENT_DOUBTFUL = 2;
    public static final int CONTENT_ILLEGAL = 3;
    public static final int CONTENT_IMAGE_NSFW = 10000;
    public static final int CONTENT_INVALID = 0;
    public static final int CONTENT_INVALID_LABEL = 0;
    public static final int CONTENT_NOMAL = 1;
    public static final int CONTENT_NO_AUDIT = -1;
    public static final int CONTENT_VIDEO_NSFW = 20000;

    /**
     * Calls throw UnsatisfiedLinkError unless the library holding these natives has already been
     * loaded.
     */
    private static native int n_AuditImage(Bitmap bitmap);

    private static native int n_AuditVideo(String str, String str2);

    public static int AuditImage(Bitmap b) {
        return n_AuditImage(b);
    }

    public static int AuditVideo(String videoPath, String label) {
        return n_AuditVideo(videoPath, label);
    }
}
