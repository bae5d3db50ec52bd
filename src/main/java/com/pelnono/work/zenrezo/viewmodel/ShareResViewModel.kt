/*
 * Backs a share-records screen: loadShareRecords puts the fetched share list into shareRecords.
 * Cancelling shares goes through confirmCancelShare, which runs deleteShares only from the
 * dialog's confirm callback. The outcome of the delete is published in deleteResult.
 */
package com.pelnono.work.zenrezo.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.drive.api.ZenrezoServiceImpl as WorkGouDriveApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.work.R
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel

class ShareResViewModel : BaseViewModel() {

    val shareRecords = MutableLiveData<ArrayList<ZenreZoShareModel>>()
    val deleteResult = MutableLiveData<Boolean>()

    fun loadShareRecords(ownerId: Long, prid: String) {
        WorkGouDriveApi.getShareRecordList(ownerId, prid)
            .io_main()
            .subscribeBy(
                {
                    shareRecords.value = it
                },
                {
                    // On failure an empty list is still published, so observers get a value and
                    // any earlier list is replaced by an empty one.
                    shareRecords.value = arrayListOf()
                    ToastUtils.error(it)
                }, true
            )
    }

    fun confirmCancelShare(activity: Activity, shareIds: List<String>, ownerId: Long) {
        CommonConfirmDialog(activity).apply {
            setTitle(R.string.pop_title_normal)
            setData(R.string.cancel_share_tip)
            setConfirmText(R.string.cancel_share)
            // The delete request is sent only from this confirm callback, not when the dialog is
            // shown.
            setSureResponse {
                deleteShares(shareIds, ownerId)
            }
        }.show()
    }

    private fun deleteShares(shareIds: List<String>, ownerId: Long) {
        WorkGouDriveApi.delBatchShare(ownerId, shareIds.getBody())
            .io_main()
            .subscribeBy(
                {
                    deleteResult.value = it
                }, {
                    // On failure deleteResult is left unchanged, so observers are not notified and
                    // only the error toast appears.
                    ToastUtils.error(it)
                },
                true
            )
    }

}
