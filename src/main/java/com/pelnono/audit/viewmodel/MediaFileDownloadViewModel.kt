package com.pelnono.audit.viewmodel

import android.content.Context
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.hugou.ndk.ModelManager

/**
 * Makes the engine modules a feature needs (face, OCR, audit, QR: ModelManager's names) ready
 * before the feature opens. The modules come with the engine, so getting them ready is starting
 * the engine once; a device that cannot run it is recorded as such ("yhsdkinitstatus" -1), and
 * each screen and the audit queue check that record themselves. [title] names the feature.
 */
class MediaFileDownloadViewModel : BaseViewModel() {

    fun downloadModels(
        context: Context?,
        title: String?,
        modules: ArrayList<String>,
        onFail: (() -> Unit)? = null,
        onReady: () -> Unit
    ) {
        ModelManager.init()
        onReady()
    }

    fun downloadModelFiles(
        context: Context?, title: String?, modules: ArrayList<String>,
        onFail: (() -> Unit)? = null, onReady: () -> Unit
    ) = downloadModels(context, title, modules, onFail, onReady)

    fun downloadModule(context: Context?, title: String?, modules: ArrayList<String>, onReady: () -> Unit) =
        downloadModels(context, title, modules, null, onReady)

    fun downloadModules(context: Context?, title: String?, modules: ArrayList<String>, onReady: () -> Unit) =
        downloadModels(context, title, modules, null, onReady)

    fun checkModulesThen(context: Context?, title: String?, modules: ArrayList<String>, onReady: () -> Unit) =
        downloadModels(context, title, modules, null, onReady)
}
