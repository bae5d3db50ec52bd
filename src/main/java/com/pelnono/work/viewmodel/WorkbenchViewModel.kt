/*
 * Installs a uni mini app for the workbench. It first looks up the app id and version in the local
 * enterprise database and, on a hit, calls back right away. Otherwise it downloads the wgt
 * package, hands it to the mini-app SDK to release, stores a record on success and calls back with
 * the app id. Progress is published through the loading LiveData.
 */
package com.pelnono.work.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.delete
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.down.manager.downloadFile
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.UniMiniApp

import app.logging.Logger

import io.dcloud.feature.sdk.DCUniMPSDK

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkbenchViewModel : BaseViewModel() {

    /**
     * Set true when an install starts, and set false on a database hit or once the release request
     * has been issued.
     */
    val loading = MutableLiveData<Boolean>(false)
    val completed = MutableLiveData<Boolean>()

    fun loadingState(): LiveData<Boolean> = loading

    /** Whether quitting the enterprise completed (the workbench logs out when it does). */
    fun quitEnterpriseState(): LiveData<Boolean> = completed

    /** The workbench's name for [install]. */
    fun loadMiniApp(context: Context, url: String, appId: String, version: String, onGet: (appId: String) -> Unit) =
        install(context, url, appId, version, onGet)

    fun install(
        context: Context, url: String, appId: String,
        version: String, onGet: (appId: String) -> Unit
    ) {
        Logger.logWarn("sgl", "sgl---------${url}")
        val dao = EnterpriseDb.instance().uniMiniAppDao()
        viewModelScope.launch {
            loading.value = true
            // Runs the database lookup on the IO dispatcher so the main thread is not blocked
            // while the coroutine waits for the result.
            val query = async(Dispatchers.IO) {
                dao.query(appId, version)
            }
            val uniMiniApp = query.await()
            // A stored row for this exact app id and version means the package was already
            // released, so nothing is downloaded.
            if (uniMiniApp != null) {
                onGet(appId)
                loading.value=false
                return@launch
            }
            val filePath = withContext(Dispatchers.IO) {
                Logger.logWarn("sgl", "开始下载=============")
                // The file is named from the app id and version, so appId "a1" with version "2.0"
                // is saved as a1_2.0.wgt in the download directory.
                DownLoadFileManager.getInstance().downloadFile(
                    url,
                    StoragePaths.downloadDir,
                    "${appId}_${version}.wgt"
                )
            }
            Logger.logWarn("sgl", "filePath===${filePath.path}")
            // Code 1 means the wgt package was released successfully
            DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(
                appId, filePath.path
            ) { code, _ ->
                if (code == 1) {
                    // The insert is launched without being awaited, so onGet may run before the
                    // row is written.
                    launch(Dispatchers.IO) {
                        dao.insert(
                            UniMiniApp(
                                appId,
                                version,
                                filePath.path
                            )
                        )
                    }
                    // A throw from onGet or the toast is caught and printed, so it does not escape
                    // the SDK callback.
                    try {
                        onGet(appId)
                        ToastUtils.simple(context.getString(R.string.applet_install_success))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils.simple(context.getString(R.string.applet_install_fail))
                    // No row is stored on failure, so the next call for this version downloads the
                    // package again.
                    delete(filePath)
                }
            }
            loading.value = false
        }
    }
}
