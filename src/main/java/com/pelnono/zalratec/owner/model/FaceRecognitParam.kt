package com.pelnono.zalratec.owner.model

/** The owner's face sent for recognition: the mobile it belongs to, the uploaded image and its key. */
class FaceRecognitParam(var mobile: String?, var faceUrl: String, var faceKey: String?)
