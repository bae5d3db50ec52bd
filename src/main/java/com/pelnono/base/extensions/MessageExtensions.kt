package com.pelnono.base.extensions

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Opens url in the system browser. */
fun openBySystemWebActivity(activity: Activity, url: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * A width x height QR code of text, black on white; a logo, when given, is drawn at its centre
 * at a fifth of the width.
 */
fun createQrImage(text: String, width: Int, height: Int, logo: Bitmap?): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
    val pixels = IntArray(width * height) { if (matrix.get(it % width, it / width)) Color.BLACK else Color.WHITE }
    val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    if (logo != null) {
        val size = width / 5
        val scaled = Bitmap.createScaledBitmap(logo, size, size * logo.height / logo.width.coerceAtLeast(1), true)
        val mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(mutable).drawBitmap(scaled, (width - scaled.width) / 2f, (height - scaled.height) / 2f, null)
        return mutable
    }
    return bitmap
}
