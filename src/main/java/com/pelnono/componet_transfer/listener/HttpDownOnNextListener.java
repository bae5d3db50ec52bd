package com.pelnono.componet_transfer.listener;

/**
 * Callbacks of one transfer (download or tus upload): start, progress, pause, stop, error,
 * completion. Java, so Kotlin listeners may take the arguments as nullable or not.
 */
public interface HttpDownOnNextListener {

    void onStart();

    void onComplete();

    /** readLength of countLength bytes moved; netSpeed is the speed text shown. */
    void updateProgress(long readLength, long countLength, String netSpeed);

    default void onNext(Object t) {
    }

    default void onError(Throwable e) {
    }

    default void onPause() {
    }

    default void onStop() {
    }
}
