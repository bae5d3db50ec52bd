/*
 * Callback for three actions on a GroupConfigModel, each passing the model with an accompanying
 * integer num.
 */
package callbacks

import com.pelnono.work.model.entity.GroupConfigModel

interface GroupConfigListener {
    fun deleted(groupConfigModel: GroupConfigModel, num: Int)

    fun editMember(groupConfigModel: GroupConfigModel, num: Int)

    fun editMaxNum(groupConfigModel: GroupConfigModel, num: Int)
}
