package com.pelnono.base.hilt

import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo

/** Provides the signed-in user (as last saved, or an empty one) and the app's Gson. */
class ConstantModule {
    fun provideGetUserInfo(): GetUserInfo =
        App.instance.mmkv.decodeParcelable("userinfo", GetUserInfo::class.java) ?: GetUserInfo()

    fun provideGson(): Gson = Gson()
}
