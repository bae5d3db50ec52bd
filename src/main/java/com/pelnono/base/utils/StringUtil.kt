package com.pelnono.base.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import com.pelnono.base.extensions.isPhoneNum

object StringUtil {
    /** Digits only. */
    @JvmStatic
    val intFilter: Array<InputFilter> = arrayOf(InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isDigit() }
        if (kept.length == end - start) null else kept
    })

    /** A price: digits with one decimal point and at most two decimals. */
    @JvmStatic
    val variablePriseFilter: Array<InputFilter> = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty() || Regex("^\\d*(\\.\\d{0,2})?$").matches(result)) null else ""
    })

    /** The text for a LIKE pattern with escape character '/': '/', '%' and '_' stand for themselves. */
    @JvmStatic
    fun sqliteEscape(keyWord: String): String =
        keyWord.replace("/", "//").replace("%", "/%").replace("_", "/_")

    /** A mobile number (spaces ignored), the same check as the login screens. */
    @JvmStatic
    fun isMobile(text: String?): Boolean = text != null && text.replace(" ", "").isPhoneNum()

    /** An e-mail address: name@domain.tld. */
    @JvmStatic
    fun isEmail(text: String?): Boolean = text != null && Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$").matches(text)

    /** An SMS verification code: 4 to 7 digits. */
    @JvmStatic
    fun isVerifyCode(code: String?): Boolean = code != null && Regex("^\\d{4,7}$").matches(code)

    /** A Hg number: a letter, then 5 to 19 letters, digits, "_" or "-". */
    @JvmStatic
    fun isHgNumberPattern(number: String?): Boolean =
        number != null && Regex("^[A-Za-z][A-Za-z0-9_-]{5,19}$").matches(number)

    /** The index letter of a contact name: the first letter of its pinyin in upper case, "#" when that is no letter. */
    @JvmStatic
    fun getFirstLetter(name: String): String {
        val first = Cn2Spell.instance().getPinYin(name)?.firstOrNull()?.uppercaseChar()
        return if (first != null && first in 'A'..'Z') first.toString() else "#"
    }

    /** name when no entry of names has it, else name(index) with the first free index from index up. */
    @JvmStatic
    fun getReleaseFolderName(names: List<String>, name: String, index: Int): String {
        if (!names.contains(name)) return name
        var i = index
        while (names.contains("$name($i)")) i++
        return "$name($i)"
    }

    /** As getReleaseFolderName, the index going before the extension: a(1).txt. */
    @JvmStatic
    fun getReleaseFileName(names: List<String>, name: String, index: Int): String {
        if (!names.contains(name)) return name
        val dot = name.lastIndexOf('.')
        val base = if (dot > 0) name.substring(0, dot) else name
        val ext = if (dot > 0) name.substring(dot) else ""
        var i = index
        while (names.contains("$base($i)$ext")) i++
        return "$base($i)$ext"
    }

    /** Puts text on the clipboard; false when there is no activity or no text. */
    @JvmStatic
    fun copyClipboard(activity: Activity?, text: String?): Boolean {
        if (activity == null || text.isNullOrEmpty()) return false
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, text))
        return true
    }
}
