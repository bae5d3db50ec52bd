/*
 * Builds the personal QR card for a user with id 305 and reads the pixels of the image it shows
 * back through ZXing. The decoded text is compared with the DES encryption of that id. AppSandbox
 * drops the app instance after the test.
 */
package com.pelnono.user

import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.DesUtils
import com.pelnono.user.ui.PersonalQrCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The personal QR card carries the user's id encrypted, for a scanner to read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PersonalQrCodeTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theCardsCodeReadsAsTheEncryptedUserId() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 305; nickName = "Ann" }
        val card = Robolectric.buildActivity(PersonalQrCodeActivity::class.java).setup().get()
        val bitmap = (card.b.ivQrcode.drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer thresholds the luminance for QRCodeReader, which throws if it finds no
        // code, so an unreadable card fails here.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        // The id is encrypted as the text 305 with the same key the card must use; any other key
        // or text gives a different string.
        assertEquals(DesUtils.getInstance().encryptForDes("305", "YOUR_DES_KEY"), read.text)
    }
}
