package sorting

import android.text.TextUtils
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import java.util.Locale

/**
 * Orders participation and share folders by the pinyin of their title, as ResourceNameComparator
 * orders resources by name; folders without a title come first.
 */
class FfmpegSegmenter : Comparator<ParticipationPermissionModel> {

    override fun compare(left: ParticipationPermissionModel, right: ParticipationPermissionModel): Int {
        val leftTitle = left.title
        val rightTitle = right.title
        return if (TextUtils.isEmpty(leftTitle) || TextUtils.isEmpty(rightTitle)) {
            TextUtils.isEmpty(rightTitle).compareTo(TextUtils.isEmpty(leftTitle))
        } else Cn2Spell.instance().getPinYin(leftTitle!!)!!.uppercase(Locale.getDefault()).compareTo(
            Cn2Spell.instance().getPinYin(rightTitle!!)!!.uppercase(Locale.getDefault())
        )
    }
}
