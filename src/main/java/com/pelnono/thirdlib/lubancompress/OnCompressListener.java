package com.pelnono.thirdlib.lubancompress;

import java.util.List;

/**
 * Hears how a Luban.launch() compression went; called on the main thread.
 */
public interface OnCompressListener<T> {
    void onStart();

    void onSuccess(List<T> files);

    void onError(Throwable throwable);
}
