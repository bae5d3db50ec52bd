package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for CameraX's opt-in mark on the frame-image members (camera-core is on Google's
 * repository only): marks code that reads a frame's image.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
