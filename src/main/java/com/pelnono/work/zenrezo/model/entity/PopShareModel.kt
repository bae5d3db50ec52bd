/*
 * Holds a share dialog's choices: whether an extraction password is used, the duration type and
 * the resulting end time. The end time follows the clock while the type is 0, and the password
 * text is a DES-encrypted verification code.
 */
package com.pelnono.work.zenrezo.model.entity

import android.content.Context
import com.pelnono.base.extensions.getVerifyCode
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.TimeUtil
import app.logging.Logger

/**
 *
 * @Description:        分享弹窗
 */
class PopShareModel {
    /*
     * 提取密码
     */
    var isPsw: Boolean = false

    /**
     * 分享时效
     */
    var shareTimeType = 0

    private var endTime: Long = (System.currentTimeMillis()
            + TimeUtil.getInstance().getWeekInMillis())

    /**
     * With type 0, each call resets endTime to now plus one week and overwrites any value from
     * setEndTime; other types return the stored value.
     */
    fun getEndTime(): Long {
        /* 类型 0 时按当前时间加一周计算 */
        if (shareTimeType == 0) {
            endTime = (System.currentTimeMillis()
                    + TimeUtil.getInstance().getWeekInMillis())
        }
        return endTime
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    /**
     * Returns null when isPsw is false, or when getting or encrypting the code throws; in that
     * case the exception message is logged.
     */
    fun getPswText(context: Context): String? {
        var pswText: String? = null
        if (isPsw) {
            try {
                val verifyCode = getVerifyCode(context)
                pswText = DesUtils.getInstance().encryptForDes(verifyCode, "KEY_HERE")
            } catch (e: Exception) {
                Logger.logWtf(e.message)
            }

        }
        return pswText
    }
}
