/*
 * Sorts five codes with CodeStringComparator: ☆ first, # last, and letters in order.
 */
package app.sort

import org.junit.Assert.assertEquals
import org.junit.Test

class CodeStringComparatorTest {
    @Test
    fun starFirstHashLastOthersInOrder() {
        val codes = listOf("B", "#", "A", "☆", "C").sortedWith(CodeStringComparator())
        assertEquals(listOf("☆", "A", "B", "C", "#"), codes)
    }
}
