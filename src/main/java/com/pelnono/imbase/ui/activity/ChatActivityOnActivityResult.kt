/*
 * Dispatches an activity result to the ChatActivity handler that matches its request code, passing
 * the result Intent along to every handler except the album one.
 */
package com.pelnono.imbase.ui.activity

import android.content.Intent

/**
 * 按 requestCode 分发 onActivityResult 的结果
 * 7选择本地文件回调 42调用相机回调 9903选择相册照片回调
 */
internal class ChatActivityOnActivityResult(
    private val requestCode: Int,
    private val activity: ChatActivity,
    private val data: Intent?,
) : () -> Unit {

    override fun invoke() {
        // Request codes not listed here fall through with no action, and data may be null for any
        // code, so handlers receive it as nullable.
        when (requestCode) {
            0 -> {
                activity.dealCardData(data)
            }

            2 -> {
                // Code 2 uses none of the returned data.
                activity.cancelMultiOperate()
            }

            5 -> {
                activity.atUserOperate(data)
            }

            7 -> {
                activity.dealSystemFileData(data)
            }

            37 -> {
                activity.dealLocation(data)
            }

            40 -> {
                activity.mapShareOperate(data)
            }

            42 -> {
                activity.dealCameraData(data)
            }

            1001 -> {
                activity.doInputFaceFn(data)
            }

            9903 -> {
                activity.dealAlbumData()
            }
        }
    }
}
