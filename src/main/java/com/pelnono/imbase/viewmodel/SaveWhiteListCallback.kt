/*
 * Stores the file white list from the server in the app's MMKV under file_white_list. A null set
 * is passed through as is.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App

internal object SaveWhiteListCallback : (Set<String>?) -> Unit {

    override fun invoke(whiteList: Set<String>?) {
        saveFileWhiteList(whiteList)
    }

    private fun saveFileWhiteList(whiteList: Set<String>?) =
            App.instance.mmkv.putStringSet("file_white_list", whiteList)

}
