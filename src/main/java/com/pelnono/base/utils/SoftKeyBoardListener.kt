package com.pelnono.base.utils

/** Told when the soft keyboard opens or closes, with the change of the visible height in px. */
interface SoftKeyBoardListener {
    fun keyBoardShow(height: Int)

    fun keyBoardHide(height: Int) {}
}
