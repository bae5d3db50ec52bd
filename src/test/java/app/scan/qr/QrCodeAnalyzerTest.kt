/*
 * Feeds QrCodeAnalyzer frames built from bitmaps: one holding a QR code drawn with ZXing, and one
 * plain white. The listener's result is captured in a local variable, so analyze must report
 * before it returns for the checks to see it.
 */
package app.scan.qr

import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.pelnono.hugou.ndk.qr.QrResultModel
import com.pelnono.scan.analysis.Analyzer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scan screens' QR analyzer: a camera frame holding a QR code gives its text, and the frame is closed. */
@RunWith(RobolectricTestRunner::class)
class QrCodeAnalyzerTest {
    /**
     * Serves the bitmap through toBitmap and records whether close was called.
     */
    private class Frame(private val bitmap: Bitmap) : ImageProxy {
        var closed = false
        override fun close() { closed = true }
        override fun toBitmap() = bitmap
    }

    private fun qr(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        // Pixel index it maps to x = it % 200 and y = it / 200, filling row by row; a set module
        // becomes black.
        val pixels = IntArray(200 * 200) { if (matrix[it % 200, it / 200]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888)
    }

    /**
     * Null means the listener was never called; a failure gives an empty list, and a success gives
     * the decoded texts.
     */
    private fun analyze(frame: Frame): List<String?>? {
        var found: List<String?>? = null
        QrCodeAnalyzer().analyze(frame, object : Analyzer.OnAnalyzeListener<AnalyzeResult<List<QrResultModel>>> {
            override fun onSuccess(t: AnalyzeResult<List<QrResultModel>>) { found = t.result.map { it.text } }
            override fun onFailure() { found = emptyList() }
        })
        return found
    }

    @Test
    fun aFrameWithACodeGivesItsText() {
        val frame = Frame(qr("hugou://user/7"))
        assertEquals(listOf("hugou://user/7"), analyze(frame))
        // The analyzer must close the frame once it is done.
        assertTrue(frame.closed)
    }

    @Test
    fun aFrameWithoutACodeFails() {
        val blank = Bitmap.createBitmap(IntArray(100 * 100) { Color.WHITE }, 100, 100, Bitmap.Config.ARGB_8888)
        // An all-white frame takes the onFailure path.
        assertEquals(emptyList<String?>(), analyze(Frame(blank)))
    }
}
