/*
 * Orders relationship entries by code, with "☆" first, "#" last and other codes by string order.
 * Entries that share an ordinary code are ordered by the uppercase default-locale pinyin of
 * showName.
 */
package app.sort

import android.annotation.SuppressLint
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.imdb.db.table.UserRelationshipTable
import java.util.Locale

class RelationshipComparator : Comparator<UserRelationshipTable> {
    @SuppressLint("DefaultLocale")
    override fun compare(lhs: UserRelationshipTable, rhs: UserRelationshipTable): Int {
        // Checks run in order, so lhs "☆" wins even against "#"; two "☆" or two "#" are equal.
        return when {
            lhs.code == rhs.code && ("☆" == lhs.code || "#" == lhs.code) -> 0
            "☆" == lhs.code -> -1
            "#" == rhs.code -> -1
            "#" == lhs.code -> 1
            "☆" == rhs.code -> 1
            // Equal codes reaching this point are neither "☆" nor "#". A null pinyin result throws
            // through !!.
            lhs.code == rhs.code -> Cn2Spell.instance().getPinYin(lhs.showName)!!.uppercase(Locale.getDefault()).compareTo(Cn2Spell.instance().getPinYin(rhs.showName)!!.uppercase(Locale.getDefault()))
            else -> lhs.code!!.compareTo(rhs.code!!)
        }
    }
}
