/*
 * Comparator for contact lists. compare ranks contacts by role and then by code, and it calls
 * comparePinyin only to break ties between contacts with the same code. comparePinyin converts
 * each name to pinyin through Cn2Spell and compares the uppercase results in the default locale.
 */
package app.sort

import android.annotation.SuppressLint
import android.text.TextUtils
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.user.model.ContactEntity
import java.util.Locale

class ContactPinyinComparator : Comparator<ContactEntity> {
    @SuppressLint("DefaultLocale")
    private fun comparePinyin(o1: ContactEntity, o2: ContactEntity): Int {
        return when {
            // An empty name sorts after any non-empty one; two empty names are equal.
            TextUtils.isEmpty(o1.name) && TextUtils.isEmpty(o2.name) -> 0
            TextUtils.isEmpty(o1.name) -> 1
            TextUtils.isEmpty(o2.name) -> -1
            else -> Cn2Spell.instance().getPinYin(o1.name
                    ?: "")!!.uppercase(Locale.getDefault()).compareTo(Cn2Spell.instance().getPinYin(o2.name
                    ?: "")!!.uppercase(Locale.getDefault()))
        }
    }

    // Role 2 comes first; then codes in the order "$", "☆", the rest, "#".
    override fun compare(o1: ContactEntity, o2: ContactEntity): Int {
        return when {
            o1.role == 2 -> -1
            o2.role == 2 ->1
            o1.code == o2.code -> comparePinyin(o1, o2)
            o1.code == "$" -> -1
            // o1 is not "$" here. For o1 "A" and o2 "$", the plain compareTo runs and is positive
            // because '$' sorts before 'A', so "$" still comes first.
            o1.code != "☆" && o2.code != "#" ->
                if (o1.code != "#" && o2.code != "☆") o1.code!!.compareTo(o2.code!!) else 1
            o2.code == "$" -> 1
            else -> -1
        }
    }

}
