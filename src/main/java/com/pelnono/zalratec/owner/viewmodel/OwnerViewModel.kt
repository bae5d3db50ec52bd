package com.pelnono.zalratec.owner.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.zalratec.owner.model.FaceRecognitParam
import zalratec.owner.remote.OwnerServiceClient

/**
 * 业主: the face an owner enters in a chat (uploaded, then recognised or added to the owner's
 * faces), and the end of an owner's chat. Results go to the LiveData; a failure shows a toast.
 */
class OwnerViewModel : BaseViewModel() {

    private val uploadFaceLoading = MutableLiveData<Boolean>()

    /** The recognition's answer: true when the server took the face. */
    val faceRecognitResultLiveData = MutableLiveData<Boolean?>()

    /** Set when the owner's chat has ended. */
    val endChatResult = MutableLiveData<Boolean>()

    private fun headers() = mutableMapOf("Authorization" to App.instance.getUserInfo.key)

    fun uploadFaceLoading() = uploadFaceLoading

    fun faceRecognition(param: FaceRecognitParam, context: Context, onResponse: (Boolean?) -> Unit) {
        OwnerServiceClient.uploadFace(param.getBody(), headers())
            .subscribeBy({ onResponse(it) }, { ToastUtils.error(it) })
    }

    /** Adds the face (imageId, imageIdSource, faceFeature) to the owner's faces. */
    fun submitFaceInfo(param: Map<String, String>) {
        uploadFaceLoading.value = true
        OwnerServiceClient.addFace(param.getBody(), headers())
            .subscribeBy({
                uploadFaceLoading.value = false
                faceRecognitResultLiveData.value = it
            }, {
                uploadFaceLoading.value = false
                ToastUtils.error(it)
            })
    }
}
