package com.pelnono.basemoments.ui

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class SelectMomentsActivity : Hilt_SelectMomentsActivity() {
    override fun getLayoutId() = 0
}
