/*
 * First stage of the face upload chain: once an image id arrives, uploads the face source as
 * base64 and passes the result on to FaceInfoCallback.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.componet_transfer.tus.manager.UploadFileManager

internal class FaceImageCallback(private val faceImgSource: String?, private val faceCode: String, private val chatActivity: ChatActivity) : (String) -> Unit {
    override fun invoke(imageId: String) {
        UploadFileManager.getInstance()
            .uploadFaceBase64(faceImgSource ?: "", FaceInfoCallback(imageId, faceCode, chatActivity))
    }
}
