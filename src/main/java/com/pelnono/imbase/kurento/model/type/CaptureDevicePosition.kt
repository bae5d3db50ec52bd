/*
 * Marks Int values that must be either FRONT_CAMERA (0) or PUREVIEW (1). Lint checks this at build
 * time, but nothing checks it at runtime.
 */
package com.pelnono.imbase.kurento.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(CaptureDevicePosition.FRONT_CAMERA, CaptureDevicePosition.PUREVIEW)
annotation class CaptureDevicePosition{
    companion object{
        const val PUREVIEW = 1
        const val FRONT_CAMERA = 0
    }
}
