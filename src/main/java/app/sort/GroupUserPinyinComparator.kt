package app.sort

import android.annotation.SuppressLint
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.imdb.db.entity.GroupUser
import java.util.Locale

class GroupUserPinyinComparator : Comparator<GroupUser> {
    @SuppressLint("DefaultLocale")
    override fun compare(lhs: GroupUser, rhs: GroupUser): Int {
        // "☆" first, "#" last, others by string; two "☆" or two "#" are equal, other equal codes
        // compare by uppercase pinyin, and a null pinyin throws.
        return when {
            lhs.code == rhs.code && ("☆" == lhs.code || "#" == lhs.code) -> 0
            "☆" == lhs.code -> -1
            "#" == rhs.code -> -1
            "#" == lhs.code -> 1
            "☆" == rhs.code -> 1
            lhs.code == rhs.code -> Cn2Spell.instance().getPinYin(lhs.showName)!!.uppercase(Locale.getDefault()).compareTo(Cn2Spell.instance().getPinYin(rhs.showName)!!.uppercase(Locale.getDefault()))
            else -> lhs.code!!.compareTo(rhs.code!!)
        }
    }
}
