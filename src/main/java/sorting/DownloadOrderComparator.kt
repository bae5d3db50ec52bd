package sorting

import com.pelnono.componet_transfer.db.table.DownLoadFileTable

/**
 * Unfinished tasks come first, oldest addition first; tasks in state 5 follow, most recently
 * updated first.
 */
class DownloadOrderComparator : Comparator<DownLoadFileTable> {

    /**
     * order preference: tasks in state 5 are placed last, all others before them
     */
    override fun compare(lhs: DownLoadFileTable, rhs: DownLoadFileTable): Int {
        if (lhs.downState == 5 && rhs.downState == 5) {
            //sort by descending order of completion time
            return rhs.updateTime.compareTo(lhs.updateTime)
        }

        if (lhs.downState == 5) {
            return 1
        }
        if (rhs.downState == 5) {
            return -1
        }
        //sort by ascending order of addition time
        return lhs.addTime.compareTo(rhs.addTime)
    }

}
