/*
 * On any broadcast, opens the main screen through AppRouter, but only when the "language" setting
 * stored in MMKV is follow-system, which is also its default.
 */
package com.pelnono.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.model.LanguageType

/**语言改变广播接收*/
class LanguageReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent?) {
		if (App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language) != LanguageType.FOLLOW_SYSTEM.language) return
		AppRouter.goMain()
	}
}
