/*
 * Orders resources with folders first, then by the uppercase pinyin of their names, with empty
 * names placed before non-empty ones.
 */
package sorting

import android.text.TextUtils
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.work.zenrezo.db.table.ResourceTable
import java.util.Locale

class ResourceNameComparator : Comparator<ResourceTable> {

    /**
     * compare by resource name
     */
    override fun compare(leftRes: ResourceTable, rightRes: ResourceTable): Int {
        //Ensuring that folders are displayed at the top.
        if (leftRes.isDir && !rightRes.isDir) {
            // A folder precedes a file whatever their names are.
            return -1
        }
        if (rightRes.isDir && !leftRes.isDir) {
            return 1
        }

        val leftName = leftRes.name
        val rightName = rightRes.name
        //compare resource name
        return if (TextUtils.isEmpty(leftName) || TextUtils.isEmpty(rightName)) {
            // With only the left name empty, false.compareTo(true) gives -1, so empty names sort
            // first; two empty names compare equal.
            TextUtils.isEmpty(rightName).compareTo(TextUtils.isEmpty(leftName))
        } else Cn2Spell.instance().getPinYin(leftName!!)!!.uppercase(Locale.getDefault()).compareTo(
            Cn2Spell.instance().getPinYin(
                rightName!!
            )!!.uppercase(Locale.getDefault())
        )
    }
}
