/*
 * Analyzes each camera frame for QR codes. The frame is turned into a bitmap and passed to the
 * native detector. If there are no codes, the listener's onFailure is called. If any code has a
 * location but no text, onFailure and the optional empty callback both run. Otherwise the listener
 * gets the image width, the image height and all the codes. The frame and the bitmap are released
 * on every path, so listeners must not keep the bitmap.
 */
package app.scan.qr

import android.text.TextUtils
import android.util.Log
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.hugou.ndk.qr.QrModule
import com.pelnono.hugou.ndk.qr.QrResultModel
import com.pelnono.scan.analysis.Analyzer
import com.pelnono.thirdlib.ucrop.util.BitmapUtils
import java.util.Arrays

/**
 * @Description 二维码分析器
 */
class QrCodeAnalyzer : Analyzer<List<QrResultModel>> {

    private var emptyCallback: (() -> Unit)? = null

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy, listener: Analyzer.OnAnalyzeListener<AnalyzeResult<List<QrResultModel>>>) {
        val bitmap = BitmapUtils.getBitmap(imageProxy)
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        try {
            printWoodyMsg("bitmap:$bitmap")
            val start = System.currentTimeMillis()
            val codes = QrModule.detectBitmap(bitmap)
            printWoodyMsg("detectNV21:$codes time:${System.currentTimeMillis() - start}")
            // A null or empty result counts as a failed frame.
            if (codes.isNullOrEmpty()) {
                listener.onFailure()
                return
            }
            /* 检测到位置但内容为空的码 */
            val emptyCode = codes.filter {
                TextUtils.isEmpty(it.text) && it.rect != null
            }
            // A single unreadable code fails the whole frame, even when other codes in it have
            // text.
            if (emptyCode.isNotEmpty()) {
                listener.onFailure()
                emptyCallback?.invoke()
                return
            }
            val result = AnalyzeResult(imageWidth, imageHeight, Arrays.asList(*codes).toList())
            listener.onSuccess(result)
            Log.i(QrCodeAnalyzer::class.java.name, codes.toString())
        } finally {
            // Closing the proxy lets the camera deliver the next frame; recycling frees the bitmap
            // once detection is done.
            imageProxy.close()
            bitmap.recycle()
        }
    }

    fun setEmptyCallback(emptyCallback: (() -> Unit)?) {
        this.emptyCallback = emptyCallback
    }
}
