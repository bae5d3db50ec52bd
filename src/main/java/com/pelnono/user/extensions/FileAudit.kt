package com.pelnono.user.extensions

import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.componet_transfer.model.FileEntity
import kotlin.concurrent.thread

/** Marks the file's upload with the state of the step it reached (9: uploaded and audited). */
fun FileEntity.updateFileState(state: Int) {
    uploadState = state
}

/**
 * After an upload: records the file, by its md5 and the server's id for it, for the audit, which
 * reports its result once the file is checked (AuditQueueManager.saveRemoteAuditResult).
 */
fun submitFileAudit(fileEntity: FileEntity, state: Int) {
    fileEntity.updateFileState(state)
    thread { AuditQueueManager.instance.saveRemoteAuditResult(fileEntity.md5, fileEntity.netUrlId) }
}
