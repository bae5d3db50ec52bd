/*
 * Sends files to the server and tracks the uploads that are running. uploadFile posts name, hash
 * and size to a check endpoint and passes the server's audit result to the callback. Based on the
 * reply status, it then reports an existing file id, starts a resumable upload through
 * startUpload, or reports an error. startUpload stores each FileUploadTask under the entity's
 * uploadId, where cancelUpload, pauseUpload and removeUpload find it later. The face helpers write
 * a PNG (from base64 or a given path) and send it through uploadFile. uploadThumbnail posts a
 * multipart thumbnail linked to a master file id, and getVideoCover saves a video's opening frame
 * as a JPEG.
 */
package com.pelnono.componet_transfer.tus.manager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import app.logging.Logger
import app.upload.UploadApi
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.base64ToBitmap
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5
import com.pelnono.base.extensions.io_main
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import upload.FileRequestBody
import upload.FileUploadTask
import upload.SharedPrefsUrlCache
import upload.SslConfigurator
import client.UploadClient
import io.reactivex.android.schedulers.AndroidSchedulers

class UploadFileManager {

    /**
     * Running tasks by FileEntity.uploadId. An entry is added only when startUpload gets through
     * without an exception. A later task with the same id replaces the earlier entry.
     */
    private var uploadTasks: MutableMap<Long, FileUploadTask> = HashMap()

    /**
     * A Kotlin object is initialized on first access, so the single instance is created when the
     * companion first reads it.
     */
    private object SingletonHolder {
        val instance = UploadFileManager()
    }

    companion object {
        val instance = SingletonHolder.instance

        /**
         * Java callers see this as obtain(), because getInstance() would clash with the getter
         * generated for the companion's instance property.
         */
        @JvmName("obtain")
        fun getInstance(): UploadFileManager = instance
    }

    /**
     * Ids that are not in the map are ignored. A known task is cancelled first and then dropped
     * from the map.
     */
    fun cancelUpload(uploadId: Long) {
        if (uploadTasks.containsKey(uploadId)) {
            Logger.logWarn("sgl", "==============取消上传,mapLength===" + uploadTasks.size)
            val fileUploadTask = uploadTasks[uploadId]
            fileUploadTask?.cancel()
            uploadTasks.remove(uploadId)
        }
    }

    /**
     * Rejects empty files before any network call. Every successful check reply reaches auditFile
     * first, whatever its status.
     */
    @SuppressLint("CheckResult")
    fun uploadFile(fileEntity: FileEntity, commonCallback: CommonCallback<UploadFileEntity>) {
        if (0L == fileEntity.fileSize) {
            commonCallback.onError("文件大小0，暂不支持")
            return
        }

        // md5 goes out as is, so it must be set on the entity beforehand for the server to match
        // the hash.
        val body = HashMap<String?, Any?>()
        body["Name"] = fileEntity.fileName
        body["Hash"] = fileEntity.md5
        body["Size"] = fileEntity.fileSize

        UploadApi.uploadCheck(
            body.getBody()
        ).io_main()
                .subscribe({ httpResult ->
                    commonCallback.auditFile(fileEntity.apply {
                        // The audit fields are overwritten only when the reply carries a non-null
                        // audit result. Otherwise earlier values stay.
                        httpResult.data.auditResult?.let {
                            auditResult = it
                            serviceAuditResult = it
                        }
                    })
                    when (httpResult.status) {
                        1 ->//1无需上传
                        {
                            // The result is built from local entity data plus the server's id, and
                            // no file bytes are sent.
                            val uploadFileEntity = UploadFileEntity()
                            uploadFileEntity.id = httpResult.data.id
                            uploadFileEntity.name = fileEntity.fileName
                            uploadFileEntity.size = fileEntity.fileSize
                            uploadFileEntity.md5 = fileEntity.md5
                            uploadFileEntity.mime = fileEntity.fileMime
                            uploadFileEntity.auditResult = fileEntity.auditResult
                            uploadFileEntity.serviceAuditResult = fileEntity.serviceAuditResult
                            commonCallback.onSuccess(uploadFileEntity, "")
                        }
                        // Statuses 3 and 6 both start, or continue, the transfer.
                        3, 6 ->//3未上传完成续传
                        {
                            startUpload(fileEntity, commonCallback)
                        }
                        else ->
                        {
                            commonCallback.onError(httpResult.message)
                        }
                    }
                },
                        { onError ->
                            Logger.logWarn("sgl", "接口报错")
                            // Transport failures skip auditFile and report only the throwable's
                            // message.
                            commonCallback.onError(onError.message)
                        })
    }

    /**
     * The cover is named after the current millisecond time inside the cache directory.
     */
    fun getVideoCover(mFileUrl: String): File? {
        val coverPath =
            File(StoragePaths.cacheDir(), System.currentTimeMillis().toString() + ".jpeg")
        val media = MediaMetadataRetriever()
        var os: FileOutputStream? = null
        try {
            //设置数据源（Video）
            media.setDataSource(mFileUrl)
            deleteFile(coverPath)
            // Takes the sync frame closest to time 0. A null frame throws at the !! below, which
            // lands in the catch and returns null.
            val frameAtTime = media.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            createOrExistsDir(StoragePaths.cacheDir())
            os = FileOutputStream(coverPath)
            frameAtTime!!.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            // The stream is closed here and again in finally. A second close of a FileOutputStream
            // has no effect.
            os.close()
            frameAtTime.recycle()
            return coverPath
        } catch (e: Exception) {
            Logger.logWarn("sgl", "拿取封面失败")
            return null
        } finally {
            // Covers paths that fail before the close above, and releases the retriever on every
            // path.
            os?.close()
            media.release()
        }
    }

    /**
     * The entry stays in the map, so the task can still be cancelled after a pause.
     */
    fun pauseUpload(uploadId: Long) {
        if (uploadTasks.containsKey(uploadId)) {
            val fileUploadTask = uploadTasks[uploadId]
            fileUploadTask!!.pause()
        }
    }

    /**
     * Drops the handle without cancelling the task.
     */
    fun removeUpload(uploadId: Long) {
        uploadTasks.remove(uploadId)
    }

    /**
     * Any exception in this block is logged and reported to commonCallback.onError.
     */
    fun startUpload(fileEntity: FileEntity, commonCallback: CommonCallback<UploadFileEntity>) {
        // The SslConfigurator instance is used as the UploadClient for this single upload.
        val upload: UploadClient = SslConfigurator()
        try {
            upload.uploadUrl = URL(StoragePaths.uploadUrl + "files/")
            // Resume state is kept in the private "tus_upload" preferences, so an interrupted
            // transfer can continue from where it stopped.
            upload.enableResuming(SharedPrefsUrlCache(
                App.instance.baseContext.getSharedPreferences(
                    "tus_upload",
                    Context.MODE_PRIVATE
                          )
                                                      )
            )
            val fileRequestBody = FileRequestBody(fileEntity)
            val fileUploadTask = FileUploadTask(fileEntity, upload, fileRequestBody, commonCallback)
            fileUploadTask.startUpload()
            // Registered only after startUpload returns, so a task whose start throws is never
            // tracked.
            uploadTasks[fileEntity.uploadId] = fileUploadTask
        } catch (e: Exception) {
            Logger.logWarn(e.message)
            // A malformed URL, a failure in the task's constructor or a failure in its start all
            // end here.
            commonCallback.onError(e.message)
        }
    }

    /** Upload Base64Code
     *
     * @param activity
     * @param b64code           base64Str
     * @param mShowMsg          show msg
     * @param onResponse        callback
     */
    fun uploadFaceImg(
        activity: BaseActivity,
        b64code: String,
        mShowMsg: String,
        onResponse: (String?) -> Unit
    ) {
        // Every path below dismisses the dialog before onResponse runs.
        activity.showDialog(false, false, mShowMsg)
        // The file name comes from server time, so two calls in the same time unit write to the
        // same path.
        val imagePath = StoragePaths.imageDir() + App.instance.serverTime + ".png"
        val mBitmap = b64code.base64ToBitmap()

        // If saving fails, the dialog is dismissed and onResponse receives null.
        if (ImageUtils.save(mBitmap, imagePath, Bitmap.CompressFormat.PNG, true)) {
            val fileEntity = FileForSystemUtils.getInstance().getFileEntity(imagePath)
            uploadFile(fileEntity!!, object : CommonCallback<UploadFileEntity> {
                override fun onSuccess(t: UploadFileEntity, msg: String) {
                    activity.dismissDialog()
                    // The temporary PNG is deleted only on success and remains after an error.
                    delete(File(imagePath))
                    onResponse(t.id)
                }

                override fun onError(msg: String?) {
                    activity.dismissDialog()
                    onResponse(null)
                }

                // Audit results are not used by this caller.
                override fun auditFile(entity: FileEntity) {
                }
            })
        } else {
            activity.dismissDialog()
            onResponse(null)
        }
    }

    /** Upload FaceBitmapB64code
     *
     * @param b64code           base64Str
     * @param onResponse        callback
     */
    fun uploadFaceImg(b64code: String, onResponse: (String?) -> Unit) {
        // Same as the overload above but without a dialog. It also tags the entity with appId
        // "face", which that overload does not.
        val imagePath = StoragePaths.imageDir() + App.instance.serverTime + ".png"
        // If saving fails, onResponse receives null. If getFileEntity returns null, the !! below throws.
        if (!ImageUtils.save(b64code.base64ToBitmap(), imagePath, Bitmap.CompressFormat.PNG, true)) {
            onResponse(null)
            return
        }
        val fileEntity = FileForSystemUtils.getInstance().getFileEntity(imagePath)?.apply {
            appId = "face"
        }
        uploadFile(fileEntity!!, object : CommonCallback<UploadFileEntity> {
            override fun onSuccess(t: UploadFileEntity, msg: String) {
                delete(File(imagePath))
                onResponse(t.id)
            }

            override fun onError(msg: String?) {
                onResponse(null)
            }

            override fun auditFile(entity: FileEntity) {
            }
        })
    }

    /** The result of a base64 face upload: the uploaded file's id, or a failure. */
    interface UploadFaceCallback {
        fun onSuccess(fileUrl: String?)
        fun onFailure()
    }

    /** Uploads a base64 face image (as uploadFaceImg does) and answers through [callback]. */
    fun uploadFaceBase64(b64code: String, callback: UploadFaceCallback) {
        // A null id from uploadFaceImg becomes onFailure.
        uploadFaceImg(b64code) { id -> if (id != null) callback.onSuccess(id) else callback.onFailure() }
    }

    /** Uploads a base64 face image; [onSuccess] gets the uploaded file's id, a failure nothing. */
    fun uploadFaceBase64(b64code: String, onSuccess: (String) -> Unit) {
        // On failure no callback runs at all.
        uploadFaceImg(b64code) { id -> if (id != null) onSuccess(id) }
    }

    /** Upload ImageUrl
     *
     * @param mImageUrl         imagePath
     * @param onResponse        callback
     */
    fun uploadFaceImgUrl(mImageUrl: String, onResponse: (String?) -> Unit) {
        // The caller's own file is uploaded as is and never deleted here.
        val fileEntity = FileForSystemUtils.getInstance().getFileEntity(mImageUrl)?.apply {
            appId = "face"
        }
        uploadFile(fileEntity!!, object : CommonCallback<UploadFileEntity> {
            override fun onSuccess(t: UploadFileEntity, msg: String) {
                onResponse(t.id)
            }

            override fun onError(msg: String?) {
                onResponse(null)
            }

            override fun auditFile(entity: FileEntity) {
            }
        })
    }


    /**
     * The form carries MasterFileId, FileName, PrefixName "_thum", Hash and the file bytes as
     * octet-stream.
     */
    @SuppressLint("CheckResult")
    fun uploadThumbnail(
        mNetUrlId: String?,
        mThumbFile: File,
        onErrorRepose: () -> Unit,
        onSuccessResponse: (String?) -> Unit
    ) {

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), mThumbFile)
        val md5 = getFileMD5(mThumbFile)
        // An empty or null hash ends the call through onErrorRepose before any request is made.
        if (TextUtils.isEmpty(md5)) {
            onErrorRepose()
            return
        }
        val fileName = mThumbFile.name
        builder.addFormDataPart("MasterFileId", mNetUrlId)
        builder.addFormDataPart("FileName", fileName)
        builder.addFormDataPart("PrefixName", "_thum")
        // md5 is known to be non-empty here, so Hash is always added.
        md5?.let {
            builder.addFormDataPart("Hash", it)
        }
        builder.addFormDataPart("file", fileName, body)

        // The request runs on the IO scheduler and both callbacks run on the Android main thread.
        UploadApi
            .uploadPrefixFile(builder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ serviceFileUploadEntity ->
                onThumbUploadSuccess(mThumbFile, onSuccessResponse, mNetUrlId, serviceFileUploadEntity)
                           },
                           { throwable ->
                               onThumbUploadError(onErrorRepose, throwable)
                           })
    }

    /**
     * Deletes the local thumbnail and passes back the master id it was given, not a value from the
     * response.
     */
    private fun onThumbUploadSuccess(
        mThumbFile: File,
        onSuccessResponse: (String?) -> Unit,
        netUrlId: String?,
        serviceFileUploadEntity: UploadFileEntity
    ) {
        delete(mThumbFile)
        onSuccessResponse(netUrlId)
    }

    /**
     * The caller receives no error detail.
     */
    private fun onThumbUploadError(
        onErrorRepose: () -> Unit,
        throwable: Throwable
    ) {
        onErrorRepose()
    }
}
