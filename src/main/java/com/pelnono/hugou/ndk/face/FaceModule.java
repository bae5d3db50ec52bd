/*
 * A static front end to native face routines. They detect faces in a bitmap, turn located faces
 * into FaceCode values, and convert string codes to FaceCode. They also measure the distance
 * between two codes, compare two string codes against a similarity threshold, check for a face
 * mask and read a code from an ID-card image. getFaceCodes takes a FaceLocation array, the type
 * detectFace returns, together with the bitmap.
 */
package com.pelnono.hugou.ndk.face;

import android.graphics.Bitmap;

public class FaceModule {
    static String TAG = "PELNONO";

    private static native boolean n_isSamePerson(String str, String str2, double d);

    private static native boolean n_isWearFaceMask(Bitmap bitmap);

    private static native void n_quit();

    private static native FaceCode n_StringFaceCodeToFloatArray(String str);

    private static native FaceLocation[] n_detect(Bitmap bitmap, int i);

    private static native String n_getFaceCodeFromIDCard(Bitmap bitmap);

    private static native FaceCode[] n_getFaceCodes(Bitmap bitmap, FaceLocation[] faceLocationArr);

    private static native double n_getFaceDistance(FaceCode faceCode, FaceCode faceCode2);

    /**
     * The threshold is passed through unchanged, and the comparison itself happens in native code.
     */
    public static boolean isSamePerson(String faceCode1, String faceCode2, double similarity) {
        return n_isSamePerson(faceCode1, faceCode2, similarity);
    }

    public static FaceLocation[] detectFace(Bitmap image) {
        // Passes 320 as the faceSize argument when the caller gives none.
        return n_detect(image, 320);
    }

    public static FaceLocation[] detectFace(Bitmap image, int faceSize) {
        return n_detect(image, faceSize);
    }

    /**
     * The image and locations go to native code together, so the locations should describe faces
     * in this same bitmap.
     */
    public static FaceCode[] getFaceCodes(Bitmap image, FaceLocation[] locations) {
        return n_getFaceCodes(image, locations);
    }

    public static FaceCode StringFaceCodeToFloatArray(String faceCode) {
        return n_StringFaceCodeToFloatArray(faceCode);
    }

    /**
     * The result is a double distance. Whether smaller means more alike is decided on the native
     * side.
     */
    public static double getFaceDistance(FaceCode code1, FaceCode code2) {
        return n_getFaceDistance(code1, code2);
    }

    public static boolean isWearFaceMask(Bitmap image) {
        return n_isWearFaceMask(image);
    }

    public static String getFaceCodeFromIDCard(Bitmap image) {
        return n_getFaceCodeFromIDCard(image);
    }
}
