/*
 * Handles a successful publish of a moments post: it shows a success toast on the top activity and
 * stores the server's returned number on the post. It then hands the post to the view model's
 * published content and posts a `ContentModel` built from it on the default EventBus. `publish`
 * passes the handler as the success callback.
 */
package com.pelnono.basemoments.viewmodel

import app.moments2.MomentsApi
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import org.greenrobot.eventbus.EventBus

private class PublishSuccessHandler(
    private val bean: ContentModel,
    private val viewModel: PublishViewModel
) : (String?) -> Unit {

    override operator fun invoke(p1: String?) {
        ToastUtils.success(AppManager.instance().getTopActivity()?.getString(R.string.publish_success))
        // The server value must be non-null, because a null here throws before the view model or
        // EventBus see the post.
        bean.dynamicNo = (p1!!)
        viewModel.publishedContent().value = (bean)
        EventBus.getDefault().post(ContentModel().clone(bean))
    }
}

/**
 * Publishes [bean] (MomentsApi.batchSaveDynamic) as the signed-in user; the number the server gives
 * it goes to PublishSuccessHandler, a refusal's text to [onFailure].
 */
fun PublishViewModel.publish(bean: ContentModel, onFailure: (String) -> Unit) =
    add(MomentsApi.batchSaveDynamic(arrayListOf(bean).getBody(), mapOf("Authorization" to App.instance.getUserInfo.key))
        .subscribeBy(PublishSuccessHandler(bean, this), onFailure))
