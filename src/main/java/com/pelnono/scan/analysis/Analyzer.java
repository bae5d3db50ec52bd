/*
 * Contract for examining one CameraX ImageProxy frame, reporting onSuccess with an AnalyzeResult
 * or a detail-free onFailure through a listener.
 */
package com.pelnono.scan.analysis;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import app.scan.qr.AnalyzeResult;

public interface Analyzer<T> {

    void analyze(@NonNull ImageProxy imageProxy,
                 @NonNull OnAnalyzeListener<AnalyzeResult<T>> listener);

    interface OnAnalyzeListener<T> {

        void onSuccess(@NonNull final T t);

        void onFailure();
    }
}
