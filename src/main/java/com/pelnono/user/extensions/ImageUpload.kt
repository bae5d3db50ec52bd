package com.pelnono.user.extensions

import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils

/**
 * Uploads the image file at [path] and submits it for audit; [onResponse] gets the uploaded file's
 * id, or null when the upload fails. A path that names no file uploads nothing.
 */
fun uploadImage(path: String, onResponse: (String?) -> Unit) {
    val entity = FileForSystemUtils.instance.getFileEntity(path) ?: return
    UploadFileManager.instance.uploadFile(entity, object : CommonCallback<UploadFileEntity> {
        override fun auditFile(fileBody: FileEntity) {
            AuditQueueManager.instance.submitAudit(
                fileBody.filePath, fileBody.md5, fileBody.fileMime, fileBody.auditResult,
                onResponse = {
                    entity.auditResult = it?.auditResult
                    entity.serviceAuditResult = fileBody.serviceAuditResult
                    entity.updateFileState(9)
                }
            )
        }

        override fun onError(error: String?) {
            ToastUtils.error(error)
            onResponse(null)
        }

        override fun onSuccess(result: UploadFileEntity, method: String?) {
            entity.updateFileState(9)
            onResponse(result.id)
        }
    })
}

/** Uploads this avatar image file as [uploadImage] does; [onResponse] gets the uploaded file's id, or null. */
fun String.uploadAvatar(onResponse: (String?) -> Unit) = uploadImage(this, onResponse)
