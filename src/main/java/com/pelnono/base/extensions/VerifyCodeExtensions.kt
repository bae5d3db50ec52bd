package com.pelnono.base.extensions

import android.content.Context
import java.security.SecureRandom

/** A new four-digit extraction code for a share with a password. */
fun getVerifyCode(context: Context): String =
    String.format("%04d", SecureRandom().nextInt(10000))
