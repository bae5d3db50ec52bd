package com.pelnono.basemoments.viewmodel

import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import org.greenrobot.eventbus.EventBus as c_2

private class PublishSuccessHandler(
    private val bean: ContentModel,
    private val viewModel: PublishViewModel
) : (String?) -> Unit {

    override operator fun invoke(p1: String?) {
        ToastUtils.success(AppManager.instance().getTopActivity()?.getString(R.string.publish_success))
        // p1 must be non-null or this throws. dynamicNo is set before posting so observers of
        // publishedContent already see it.
        bean.dynamicNo = (p1!!)
        viewModel.publishedContent().value = (bean)
        c_2.getDefault().post(ContentModel().clone(bean))
    }
}
