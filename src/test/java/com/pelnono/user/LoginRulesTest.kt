/*
 * Checks the rules used around login without opening any screen: verify-code and number patterns,
 * encryption with a key, how the environment choice is stored, QR code images, and city order by
 * pinyin. The environment test writes to the key-value store, which the after-method clears.
 */
package com.pelnono.user

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.SPHelper
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.createQrImage
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.StringUtil
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.common.util.pinyin.PinYinCityComparator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the login screens rest on: input checks, password encryption, environment, QR codes, city order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginRulesTest {

    /** The MMKV stand-in keeps its store for the whole run, so what a test saved is removed. */
    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun smsCodesAreFourToSevenDigitsAndHgNumbersStartWithALetter() {
        // Six digits pass. A letter among the digits, three digits, or null fail.
        assertTrue(StringUtil.isVerifyCode("123456"))
        assertFalse(StringUtil.isVerifyCode("12a456"))
        assertFalse(StringUtil.isVerifyCode("123"))
        assertFalse(StringUtil.isVerifyCode(null))
        // A number starting with letters passes. One starting with digits fails, and the letters
        // alone fail.
        assertTrue(StringUtil.isHgNumberPattern("hg_2024"))
        assertFalse(StringUtil.isHgNumberPattern("2024hg"))
        assertFalse(StringUtil.isHgNumberPattern("hg"))
    }

    @Test
    fun aPasswordEncryptedWithAKeyDecryptsOnlyWithIt() {
        // getInstance() and instance are used side by side, and the assertions need both to give
        // the same results.
        val sent = DesUtils.getInstance().encryptForDes("secret-1", "YOUR_DES_KEY")
        assertNotEquals("secret-1", sent)
        // The same text and key always give the same output, so a result can be compared with what
        // a server stored.
        assertEquals(sent, DesUtils.instance.encryptForDes("secret-1", "YOUR_DES_KEY"))
        assertEquals("secret-1", DesUtils.instance.descryptForDes(sent, "YOUR_DES_KEY"))
        assertNotEquals(sent, DesUtils.instance.encryptForDes("secret-1", "OTHERKEY"))
    }

    @Test
    fun theEnvironmentSpinnerPositionIsTheStoredTypeLessOne() {
        // Position 2 is saved as type 3 under apiType, and getOS turns it back into 2.
        SPHelper.saveOS(2)
        assertEquals(3, App.instance.mmkv.decodeInt("apiType", -1))
        assertEquals(3, StoragePaths.getEnvType())
        assertEquals(2, SPHelper.getOS())
    }

    @Test
    fun aLoginQrCodeReadsBackAsItsText() {
        val text = "https://app.example?type=08_key42"
        val bitmap = createQrImage(text, 300, 300, null)
        // The 300 by 300 pixels are copied row by row with stride 300 into an int array, which
        // ZXing binarizes and decodes.
        val pixels = IntArray(300 * 300)
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(300, 300, pixels))))
        assertEquals(text, read.text)
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.config)
    }

    @Test
    fun citiesSortByTheirPinyinLetterWithHashLast() {
        fun city(name: String) = PinYinCityComparator.CityBean<Any?>().apply {
            this.name = name
            // The sort letter is the pinyin's first character, or "#" when the pinyin is empty or
            // starts with a non-letter.
            sortLetter = HanziToPinyin.getInstance().getPinYin(name).take(1).ifEmpty { "#" }
                .let { if (it[0].isLetter()) it else "#" }
        }
        // Pinyin comes out in capitals, so 深圳 sorts under S.
        assertEquals("SHENZHEN", HanziToPinyin.getInstance().getPinYin("深圳"))
        val sorted = listOf(city("深圳"), city("1号区"), city("北京"), city("广州")).sortedWith(PinYinCityComparator())
        // Beijing, Guangzhou and Shenzhen sort by B, G and S. The "#" city comes last even though
        // '#' comes before letters in character order.
        assertEquals(listOf("北京", "广州", "深圳", "1号区"), sorted.map { it.name })
    }
}
