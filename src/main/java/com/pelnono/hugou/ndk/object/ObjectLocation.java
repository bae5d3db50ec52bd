/*
 * Plain value holder for one detected object: a box given by four edges, a center point, a class
 * id and a confidence, all public and mutable.
 */
package com.pelnono.hugou.ndk.object;

public class ObjectLocation {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float center_x;
    public float center_y;
    public int classify_id;
    public float confidence;

    /**
     * Stores each argument as given; the center is not computed from the edges here.
     */
    public ObjectLocation(float left, float top, float right, float bottom, float center_x, float center_y, int classifyId, float confidence) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.center_x = center_x;
        this.center_y = center_y;
        this.classify_id = classifyId;
        this.confidence = confidence;
    }
}
