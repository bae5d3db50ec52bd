package com.pelnono.base

/** App-wide settings the face screens read. */
class AppConfig private constructor() {

    /** The similarity the face engine must find between two face codes to call them one person. */
    fun faceMatchThreshold(): Double = 0.8

    companion object {
        val instance = AppConfig()
    }
}
