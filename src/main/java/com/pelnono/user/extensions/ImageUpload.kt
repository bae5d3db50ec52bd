package com.pelnono.user.extensions

import com.pelnono.audit.model.entity.Images
import com.pelnono.user.viewmodel.CertificationViewModel

/**
 * Uploads the image file at [path] and submits it for audit, as the certification upload does but
 * under no app id; [onResponse] gets the uploaded file's id, or null when the upload fails. A path
 * that names no file uploads nothing.
 */
fun uploadImage(path: String, onResponse: (String?) -> Unit) =
    CertificationViewModel().uploadImage(0, arrayListOf(Images().apply { image = path }), null, onResponse)

/** Uploads this avatar image file as [uploadImage] does; [onResponse] gets the uploaded file's id, or null. */
fun String.uploadAvatar(onResponse: (String?) -> Unit) = uploadImage(this, onResponse)
