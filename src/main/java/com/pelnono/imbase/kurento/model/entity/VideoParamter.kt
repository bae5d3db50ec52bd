/*
 * Holds the capture size and frame rate, 360 by 640 at 30 by default, plus min, current and max
 * bit values set only through updateBit.
 */
package com.pelnono.imbase.kurento.model.entity

class VideoParamter {

    var videoWidth = 360
    var videoHeight = 640
    var videoFps = 30

    private var minBit = 15
    private var currentBit = 30
    private var maxBit = 30

    fun update(videoWidth: Int, videoHeight: Int, videoFps: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        this.videoFps = videoFps
    }

    /**
     * Stores the three values as given, with no check that min ≤ current ≤ max.
     */
    fun updateBit(minBit: Int, currentBit: Int,maxBit:Int){
        this.minBit = minBit
        this.currentBit = currentBit
        this.maxBit = maxBit
    }

}
