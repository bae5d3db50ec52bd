package events

/**
 * Posted on the EventBus when the real-name verification begun from FaceConfirmActivity has
 * finished; FaceConfirmActivity closes on it.
 */
class FfmpegSegmenter
