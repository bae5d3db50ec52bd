/*
 * Callbacks reporting elapsed time, finish and pause from playback and recording.
 */
package app.opus;

public interface PlayerCallback {
    void recording(String displayTime, long totalSeconds);

    void playFinish();

    void playPaused(long totalSeconds);
}
