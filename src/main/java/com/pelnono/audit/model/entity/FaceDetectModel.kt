/*
 * A face-check result that adds a liveness prompt type and a progress value; the constructor
 * stores the type and passes the pass flag and image to inherited setters.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose

class FaceDetectModel internal constructor(type: Int, isPass: Boolean, faceImage: String) :
    CheckFaceModel() {
    /**
     * 识别活体提示类型
     */
    @Expose
    var type = 0

    /**
     * 进度
     */
    @Expose
    var progress = 0

    init {
        this.type = type
        setPass(isPass)
        setFaceImage(faceImage)
    }
}
