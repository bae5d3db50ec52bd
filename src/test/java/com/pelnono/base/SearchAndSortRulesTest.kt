/*
 * Checks two string helpers. Cn2Spell turns Chinese characters into lowercase pinyin and leaves
 * other characters, spaces included, untouched. KeyWordUtils.matcherSearchTitle returns spannable
 * text with one ForegroundColorSpan per case-insensitive match, and an empty keyword yields no
 * spans at all.
 */
package com.pelnono.base

import android.text.style.ForegroundColorSpan
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.base.utils.KeyWordUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Contact lists sort by the pinyin of names; search results mark every match of the keyword. */
@RunWith(RobolectricTestRunner::class)
class SearchAndSortRulesTest {
    @Test
    fun chineseCharactersAreSpeltInPinyinOthersKept() {
        assertEquals("zhangsan", Cn2Spell.instance().getPinYin("张三"))
        assertEquals("Tom li 2", Cn2Spell.instance().getPinYin("Tom 李 2"))
    }

    @Test
    fun everyMatchIgnoringCaseIsColoured() {
        val text = KeyWordUtils.matcherSearchTitle(0xFF0000FF.toInt(), "Ann and ANNA", "ann")
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // Ann starts at 0 and the ANN inside ANNA at 8; the lowercase and at 4 does not contain
        // the keyword.
        assertEquals(listOf(0, 8), spans.map { text.getSpanStart(it) }.sorted())
        assertEquals(0, KeyWordUtils.matcherSearchTitle(0, "Ann", "").getSpans(0, 3, Any::class.java).size)
    }
}
