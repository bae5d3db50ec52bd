package androidx.camera.core;

/**
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core is not on Maven Central): one
 * camera frame handed to an analyzer, which closes it when done. No camera runs on this build.
 */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
