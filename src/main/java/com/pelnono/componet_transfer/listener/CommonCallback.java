package com.pelnono.componet_transfer.listener;

import com.pelnono.componet_transfer.model.FileEntity;

/**
 * Result of one upload (UploadFileManager, FileUploadTask): success with the server's entity,
 * failure with its text, and the file's audit outcome once the upload check has answered.
 * Java, so Kotlin callbacks may take the texts as nullable or not.
 */
public interface CommonCallback<T> {

    void onSuccess(T result, String method);

    void onError(String message);

    default void auditFile(FileEntity entity) {
    }
}
