package sorting

import com.pelnono.base.utils.Cn2Spell
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.type.ResourceMimeType
import java.util.Locale

class ResourceSortComparator : Comparator<ResourceTable> {

    /**
     * Pinned pairs go to compareTopDirs and unpinned pairs to compareByCode; in a mixed pair the
     * pinned item comes first.
     */
    private fun compareByTopFlag(leftRes: ResourceTable, rightRes: ResourceTable): Int {
        if (leftRes.isTop && rightRes.isTop) {// Ensuring that pinned resources are displayed at the top.
            return compareTopDirs(leftRes, rightRes)
        } else if (!leftRes.isTop && !rightRes.isTop) {
            return compareByCode(leftRes, rightRes)
        }
        return if (leftRes.isTop) {
            -1
        } else {
            1
        }
    }

    /**
     * compares the resources based on their code.
     */
    private fun compareByCode(leftRes: ResourceTable, rightRes: ResourceTable): Int {
        // Equal codes, including two null codes, fall through to the name comparison.
        if (leftRes.code.equals(rightRes.code)) {
            return compareByPinyin(leftRes, rightRes)
        }

        // "#" is placed last
        if ("#".equals(leftRes.code)) {
            return 1
        }
        // Codes compare lexicographically, so for codes "A" and "B" the result is negative and "A"
        // comes first.
        return if ("#".equals(rightRes.code)) -1 else leftRes.code!!.compareTo(rightRes.code!!)
    }

    /**
     * Compare by resource name
     */
    private fun compareByPinyin(leftRes: ResourceTable, rightRes: ResourceTable): Int {
        // Folders precede files; two items of the same kind compare by uppercase pinyin of their
        // names.
        if (leftRes.isDir && rightRes.isDir) {
            return Cn2Spell.instance().getPinYin(leftRes.name!!)!!
                .uppercase(Locale.getDefault())
                .compareTo(
                    Cn2Spell.instance().getPinYin(rightRes.name!!)!!.uppercase(Locale.getDefault())
                )
        } else if (!leftRes.isDir && !rightRes.isDir) {
            return Cn2Spell.instance().getPinYin(leftRes.name!!)!!
                .uppercase(Locale.getDefault())
                .compareTo(
                    Cn2Spell.instance().getPinYin(rightRes.name!!)!!.uppercase(Locale.getDefault())
                )
        }
        return if (leftRes.isDir) -1 else 1
    }

    /**
     * Compares two pinned resources, folders first.
     */
    private fun compareTopDirs(leftRes: ResourceTable, rightRes: ResourceTable): Int {
        if (leftRes.isDir && rightRes.isDir) {
            return compareSystemMime(leftRes, rightRes)
        } else if (!leftRes.isDir && !rightRes.isDir) {
            // For two pinned files the operands are reversed, so the newer setTopTime comes first.
            return rightRes.setTopTime!!.compareTo(leftRes.setTopTime!!)
        }
        return if (leftRes.isDir) -1 else 1
    }

    /**
     * Ensuring that the system folders are ranked in the top order.
     */
    private fun compareSystemMime(lhs: ResourceTable, rhs: ResourceTable): Int {
        // Initial system folders lead, ordered among themselves by mimeType; other pinned folders
        // follow, newest pin first.
        if (ResourceMimeType.isInitSystemFile(lhs.mimeType) && ResourceMimeType.isInitSystemFile(rhs.mimeType)) {
            return lhs.mimeType!!.compareTo(rhs.mimeType!!)
        } else if (ResourceMimeType.isInitSystemFile(lhs.mimeType)) {
            return -1
        } else if (ResourceMimeType.isInitSystemFile(rhs.mimeType)) {
            return 1
        }
        return rhs.setTopTime!!.compareTo(lhs.setTopTime!!)
    }

    override fun compare(leftRes: ResourceTable, rightRes: ResourceTable): Int {
        if ("\u2606" == leftRes.code && leftRes.code.equals(rightRes.code)) {
            return if ((leftRes.mimeType.equals(rightRes.mimeType))) {
                rightRes.updateDate!!.compareTo(leftRes.updateDate!!)
            } else {
                leftRes.mimeType!!.compareTo(rightRes.mimeType!!)
            }
        } else if ("\u2606" == leftRes.code) {
            return -1
        } else if ("\u2606" == rightRes.code) {
            return 1
        } else if ("+" == leftRes.code && leftRes.code.equals(rightRes.code)) {
            return if ((leftRes.mimeType.equals(rightRes.mimeType))) {
                rightRes.updateDate!!.compareTo(leftRes.updateDate!!)
            } else {
                leftRes.mimeType!!.compareTo(rightRes.mimeType!!)
            }
        } else if ("+" == leftRes.code) {
            // Only the sign matters to a Comparator, so -2 and 2 act like -1 and 1.
            return -2
        } else if ("+" == rightRes.code) {
            return 2
        }

        // Neither item is in a special code group, so pin state decides next.
        return compareByTopFlag(leftRes, rightRes)
    }


}
