package sorting

import com.pelnono.componet_transfer.db.table.UploadFileTable

/**
 * Same order as downloads, with state 4 last; the left updateTime and both addTime values must be
 * non-null or this throws.
 */
class UploadOrderComparator : Comparator<UploadFileTable> {

    /**
     * order preference: tasks in state 4 are placed last, all others before them
     */
    override fun compare(lhs: UploadFileTable, rhs: UploadFileTable): Int {
        if (lhs.uploadState == 4 && rhs.uploadState == 4) {
            //sort by descending order of completion time
            return rhs.updateTime!!.compareTo(lhs.updateTime)
        }

        if (lhs.uploadState == 4) {
            return 1
        }
        if (rhs.uploadState == 4) {
            return -1
        }

        //sort by ascending order of addition time
        return lhs.addTime!!.compareTo(rhs.addTime!!)
    }

}
