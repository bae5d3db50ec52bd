package com.pelnono.hugou.ndk.face;

/**
 * A face feature code as the native face calls of FaceModule return and take it; only the native
 * side reads it.
 */
public class FaceCode {
}
