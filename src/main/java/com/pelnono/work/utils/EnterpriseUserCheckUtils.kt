/*
 * Fills in display names on a SelectBaseModel. It walks the data list by index, asks
 * UserCheckUtils for each non-zero userId and writes the returned uiShowName into nickName, then
 * passes the same model to the callback. One shared instance is exposed through the companion
 * object.
 */
package com.pelnono.work.utils

import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel

class EnterpriseUserCheckUtils {

    fun setSelectBaseModelForNickName(
        index: Int,
        selectBaseModel: SelectBaseModel,
        onResponse: ((SelectBaseModel) -> Unit)?
    ) {
        // Each next step starts only inside the loader's callback, so lookups run one after
        // another. An empty list calls back at once.
        if (index < selectBaseModel.data.size) {
            if (selectBaseModel.data[index].userId == 0L) {
                setSelectBaseModelForNickName(index + 1, selectBaseModel, onResponse)
            } else {
                UserCheckUtils.instance.loadUserOrDefault(
                    selectBaseModel.data[index].userId
                ) {
                    selectBaseModel.data[index].nickName =
                        it.uiShowName
                    setSelectBaseModelForNickName(index + 1, selectBaseModel, onResponse)
                }
            }
        } else {
            onResponse?.invoke(selectBaseModel)
        }
    }

    companion object {
        val instance = Singleton.holder
    }

    private object Singleton {
        val holder = EnterpriseUserCheckUtils()
    }
}
