/*
 * Final face upload stage: bundles both image ids and the face code into a parameter map and
 * submits it through the owner view model.
 */
package com.pelnono.imbase.ui.activity

internal class FaceInfoCallback(private val imageId: String, private val faceCode: String, private val chatActivity: ChatActivity) : (String) -> Unit {
    override fun invoke(imageIdSource: String) {
        val param = hashMapOf<String, String>()
        param["imageId"] = imageId
        param["imageIdSource"] = imageIdSource
        param["faceFeature"] = faceCode
        chatActivity.ownerViewModel.submitFaceInfo(param)
    }
}
