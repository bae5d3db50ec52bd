package com.chinalwb.are.spans;

/**
 * Stand-in for the AndroidRichEditor (com.chinalwb.are, not served by Maven Central) marker that
 * its clickable spans carry, so the editor can find the span under a tap.
 */
public interface UrlClickTarget {
}
