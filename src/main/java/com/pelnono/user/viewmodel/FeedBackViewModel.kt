/*
 * Submits feedback and complaints. Each method serializes its param with getBody and sends it with
 * the current user's key. On success it puts the returned String into its LiveData. On failure it
 * puts null there and shows a toast. Observers therefore tell failure apart by a null value.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.AddFeedbackParam
import com.pelnono.user.model.param.ComplaintParam

class FeedBackViewModel : BaseViewModel() {

    /**
     * Holds the server's String reply to submitFeedback, or null after a failed submission.
     */
    val feedbackResult = MutableLiveData<String>()

    /** 提交反馈 **/
    fun submitFeedback(param: AddFeedbackParam) {
        val disposable = UserApiClient.instance
            .addFeedback(App.instance.getUserInfo.key,param.getBody())
            .io_main()
            .subscribeBy(
                {
                    feedbackResult.value = it
                }, {
                    // The null is set before the toast, so observers are told of the failure even
                    // when the error is also shown.
                    feedbackResult.value = null
                    ToastUtils.error(it)
                }
            )
        add(disposable)
    }

    /**
     * Holds the server's String reply to submitComplaint, or null after a failure.
     */
    val complaintResult = MutableLiveData<String>()

    /** 提交投诉 **/
    fun submitComplaint(param: ComplaintParam) {
        val disposable = UserApiClient.instance
            .addComplaint(App.instance.getUserInfo.key,param.getBody())
            .io_main()
            .subscribeBy(
                {
                    complaintResult.value = it
                }, {
                    // Same failure handling as submitFeedback: observers receive null, then a
                    // toast is shown.
                    complaintResult.value = null
                    ToastUtils.error(it)
                }
            )
        add(disposable)
    }
}
