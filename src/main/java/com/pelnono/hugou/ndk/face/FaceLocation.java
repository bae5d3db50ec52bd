/*
 * A plain holder for a face's bounding box, id and landmark coordinates.
 */
package com.pelnono.hugou.ndk.face;

public class FaceLocation {
    public int bottom;
    public long faceid;
    public float[] landmarks;
    public int left;
    public int right;
    public int top;
}
