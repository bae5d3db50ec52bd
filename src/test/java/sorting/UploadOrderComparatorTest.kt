/*
 * Checks the order that UploadOrderComparator gives to four upload rows of mixed state.
 */
package sorting

import com.pelnono.componet_transfer.db.table.UploadFileTable
import org.junit.Assert.assertEquals
import org.junit.Test

class UploadOrderComparatorTest {
    private fun task(id: Long, state: Int, added: Long, updated: Long = 0) = UploadFileTable().apply {
        uploadId = id
        uploadState = state
        addTime = added
        updateTime = updated
    }

    @Test
    fun pendingByAddTimeThenFinishedNewestFirst() {
        val tasks = listOf(
            task(1, 4, added = 1, updated = 10),
            task(2, 1, added = 30),
            task(3, 4, added = 2, updated = 20),
            task(4, 2, added = 5),
        )
        val order = tasks.sortedWith(UploadOrderComparator()).map { it.uploadId }
        // Traced: row 4 (state 2, added at 5) comes before row 2 (state 1, added at 30). The
        // state-4 rows follow, newest updateTime first: row 3 (20) before row 1 (10).
        assertEquals(listOf(4L, 2L, 3L, 1L), order)
    }
}
