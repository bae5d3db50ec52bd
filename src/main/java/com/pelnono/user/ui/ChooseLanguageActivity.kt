package com.pelnono.user.ui

import android.os.Bundle
import android.widget.CheckedTextView
import com.pelnono.base.App
import com.pelnono.base.model.LanguageType
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R
import com.pelnono.user.helper.LanguageHelper

/**
 * 选择语言: the app's languages (LanguageType), the stored choice checked. A tap keeps the choice
 * under "language", applies it and shows this screen again in it.
 */
class ChooseLanguageActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_choose_language

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_language_title)
        val current = App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
        mapOf(
            R.id.tv_language_chinese to LanguageType.CHINESE,
            R.id.tv_language_english to LanguageType.ENGLISH,
            R.id.tv_language_follow_system to LanguageType.FOLLOW_SYSTEM
        ).forEach { (id, type) ->
            findViewById<CheckedTextView>(id).apply {
                isChecked = type.language == current
                setOnClickListener { if (!isChecked) LanguageHelper().changeLanguage(this@ChooseLanguageActivity, type.language) }
            }
        }
    }
}
