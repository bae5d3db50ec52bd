/*
 * Int codes for a school's nature: 1 public, 2 private.
 */
package com.pelnono.work.model.type

/**
 * 学校性质
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SchoolNatureType {
    companion object {
        const val PUBLIC = 1 //公立
        const val PRIVATE = 2 //私立
    }
}
