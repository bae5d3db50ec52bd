/*
 * Runs a single tus upload. The chunk loop runs on an io thread inside an RxJava Observable and
 * emits the byte offset after each chunk. On the main thread the observer stores that offset and
 * passes it, with speedText, to the progress listener, while a one-second interval timer
 * recomputes speedText from the bytes added since its last tick. When the loop finishes, the file
 * id is read from the upload URL; an empty id is reported as an error, otherwise onSuccess
 * receives an UploadFileEntity. cancel and pause dispose the stream, set stopped so later failures
 * are not reported, and finish the uploader; cancel also deletes the stored upload URL for the
 * body's fingerprint.
 */
package upload;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.pelnono.base.model.UploadFileEntity;
import com.pelnono.componet_transfer.listener.CommonCallback;
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener;
import com.pelnono.componet_transfer.model.FileEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import client.UploadClient;

import app.logging.Logger;

/**
 * Description: <任务执行者>
 */

public class FileUploadTask {


    private UploadClient client;
    private TusUpload body;
    private TusUploader uploader;
    private FileEntity fileEntity;
    private CommonCallback callback;

    private HttpDownOnNextListener listener;

    private long lastBytes = 0L;           // 用来存放上一次计算速度时已经上传的字节数
    private long uploadedBytes = 0L;       // 已经上传的字节数
    private String speedText = "";             // 用来存放速度，每秒更新一次
    private long totalSize;                // 上传文件的总大小
    /**
     * Set by cancel and pause; while it is true, failures are not passed to the callback.
     */
    private boolean stopped;
    private String fileId;
    private Disposable speedDisposable;
    private Disposable uploadDisposable;

    public FileUploadTask(FileEntity fileEntity, UploadClient client, TusUpload body, CommonCallback callback) {

        this.client = client;
        this.body = body;
        this.callback = callback;
        this.fileEntity = fileEntity;
        this.listener = fileEntity.getHttpDownOnNextListener();
    }

    private void disposeSpeedTimer() {
        if (speedDisposable != null && !speedDisposable.isDisposed()) {
            speedDisposable.dispose();
            speedDisposable = null;
        }
    }

    /**
     * With an empty file id, the emitter is neither completed nor errored, so the observer's
     * onComplete and onSuccess do not run for this upload.
     */
    private void checkResult(ObservableEmitter<Object> emitter) {
        // An upload without a file id counts as failed
        if (TextUtils.isEmpty(fileId)) {
            if (!stopped && callback != null) {
                callback.onError("tus response a null fileId");
            }
            disposeSpeedTimer();
            return;
        }
        emitter.onComplete();

    }

    private void notifyError(String message) {
        if (!stopped && callback != null) {
            callback.onError(message);
        }
    }

    /**
     * The null check stops a second timer from being started. The disposable is captured in
     * doOnSubscribe so that disposeSpeedTimer can stop the timer, and ticks arrive on the main
     * thread, the same thread as onNext.
     */
    @SuppressLint("CheckResult")
    private void startSpeedTimer() {
        if (speedDisposable == null) {
            Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> setSpeedDisposable(disposable))
                    .subscribe(aLong -> updateSpeed(aLong));
        }
    }

    /**
     * A null field counts as disposed, because cancel and pause clear the field after disposing
     * it.
     */
    private boolean isUploadDisposed() {
        return uploadDisposable == null || uploadDisposable.isDisposed();
    }

    private void setSpeedDisposable(Disposable disposable) throws Exception {
        this.speedDisposable = disposable;
    }

    /**
     * If uploadedBytes is 3,145,728 and lastBytes is 1,048,576, the delta of 2,097,152 gives "2
     * MB/s". The offset moves one chunk at a time, so a tick with no finished chunk shows "0 B/s".
     */
    private void updateSpeed(Long aLong) throws Exception {
        speedText = formatSpeed(uploadedBytes - lastBytes);
        Logger.logWarn("sgl", "speedUpload==" + speedText);
        lastBytes = uploadedBytes;
    }

    /**
     * Blocks on the io thread. The loop stops when the task is disposed or when uploadChunk
     * returns 0 or less, and then it finishes the uploader and resolves the file id.
     */
    private void uploadInBackground(ObservableEmitter emitter) throws Exception {
        try {
            // Create an uploader for the body
            uploader = client.resumeOrCreateUpload(body);
            totalSize = body.getSize();

            // Set the upload chunk size
            uploader.setChunkSize(1 * 1024 * 1024);
            // 设置每次上传请求的字节数上限
            uploader.setRequestPayloadSize(1024 * 1024 * 1024);
            // Upload chunks until completion or cancellation
            while (uploadDisposable != null && !uploadDisposable.isDisposed() && uploader.uploadChunk() > 0) {
                // Update progress
                emitter.onNext(uploader.getOffset());
            }
            // Uploading is finished
            uploader.finish();

            // Read the id of the uploaded file
            fileId = UploadClient.fileIdOf(uploader.getUploadURL());
            Logger.logWarn("sgl", "doInBackground123===" + fileId);
            // A disposal that lands after the loop has ended still suppresses the result, so a
            // cancelled task reports neither success nor failure.
            if (isUploadDisposed()) return;
            checkResult(emitter);

        } catch (Exception e) {
            // Failures are reported to the callback here and never through the emitter, so the
            // observer's onError does not see them; the message may be null.
            notifyError(e.getMessage());
            disposeSpeedTimer();
            Logger.logWarn("sgl", "Exception========" + e.getMessage());
            Logger.logWarnObject(e.getMessage());
        }
    }

    /**
     * Each call subscribes a new stream, and onSubscribe resets the counters and replaces
     * uploadDisposable.
     */
    public void startUpload() {


        Observable.create(emitter -> uploadInBackground(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the calling thread before the background work is
                        // scheduled. That means uploadDisposable is already set when the chunk
                        // loop first checks it, and the loop would not run if it were null.
                        stopped = false;
                        uploadDisposable = d;
                        lastBytes = 0;
                        uploadedBytes = 0;
                        startSpeedTimer();

                    }

                    @Override
                    public void onNext(Object o) {
                        // Update progress
                        long size = (long) o;
                        uploadedBytes = size;
                        if (listener != null) {
                            listener.updateProgress(size, totalSize, speedText);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logWarn("sgl", "onError--Exception========" + e.getMessage());

                        if (!stopped && callback != null) {
                            callback.onError(e.getMessage());
                        }
                        disposeSpeedTimer();
                    }

                    @Override
                    public void onComplete() {

                        Logger.logWarn("sgl", "上传成功");
                        if (callback != null) {

                            // The id comes from the upload URL and the other fields come from the
                            // FileEntity.
                            UploadFileEntity uploadFileEntity = new UploadFileEntity();
                            uploadFileEntity.setId(fileId);
                            uploadFileEntity.setName(fileEntity.getFileName());
                            uploadFileEntity.setSize(fileEntity.getFileSize());
                            uploadFileEntity.setType(fileEntity.getFileType());
                            Logger.logWarn("sgl", "onComplete========");
                            callback.onSuccess(uploadFileEntity, "entity");
                        }
                        disposeSpeedTimer();
                    }
                });
    }

    /**
     * Disposing first makes the chunk loop exit at its next check.
     */
    public void cancel() {
        Logger.logWarn("sgl", "remove===");
        // 先取消上传请求
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
            uploadDisposable = null;
        }
        stopped = true;
        // 然后清空缓存
        SharedPrefsUrlCache urlCache = (SharedPrefsUrlCache) client.getUrlStore();
        urlCache.remove(body.getFingerprint());
        try {
            if (uploader != null) uploader.finish();
        } catch (IOException | ProtocolException e) {
            Logger.logWarn("sgl", "error----" + e.getMessage());
        }
        disposeSpeedTimer();
    }

    /**
     * Integer division truncates, so 1536 gives "1 KB/s". Negative input counts as 0, and speeds
     * of 1 GiB/s or more give an empty string.
     */
    public String formatSpeed(long speed) {
        speed = speed < 0 ? 0 : speed;
        String speedText = "";
        if (speed >= 0 && speed < 1024) {
            speedText = speed + " B/s";
        } else if (speed >= 1024 && speed < 1024 * 1024) {
            speedText = (speed / 1024) + " KB/s";
        } else if (speed >= 1024 * 1024 && speed < 1024 * 1024 * 1024) {
            speedText = (speed / (1024 * 1024)) + " MB/s";
        }
        return speedText;
    }

    /**
     * Stops the stream only while no file id exists yet. Unlike cancel, it keeps the stored URL,
     * and a null uploader throws inside the try, where the exception is only logged.
     */
    public void pause() {
        if (TextUtils.isEmpty(fileId)) {
            Logger.logWarn("sgl", "=========pauseUpload");
            if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
                uploadDisposable.dispose();
                uploadDisposable = null;
            }
            stopped = true;
        }
        try {
            uploader.finish();
        } catch (Exception e) {
            Logger.logWarn("sgl", "---" + e.getMessage());
        }
        disposeSpeedTimer();
    }

}
