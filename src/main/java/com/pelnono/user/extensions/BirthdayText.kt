package com.pelnono.user.extensions

import android.content.Context
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.R

/** A birthday (milliseconds) as its date, or the unset text when none is kept (0). */
fun formatBirthday(birthday: Long, context: Context): String =
    if (birthday == 0L) context.getString(R.string.unset_value) else TimeUtil.getInstance().getFormatTime2(birthday)
