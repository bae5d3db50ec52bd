package app.opus;

/**
 * Base of the audio recorders (OpusRecorder); each recorder keeps its own state and timer.
 */
public abstract class RecorderBase {
}
