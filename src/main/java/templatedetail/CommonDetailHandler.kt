/*
 * Base class for handlers that fill a template detail screen. A subclass supplies an id and starts
 * the detail request for a TemplateConfig and view model. It then turns loaded data into item view
 * models in an observable list. The activity context, activity-result and destroy hooks default to
 * doing nothing.
 */
package templatedetail

import android.content.Intent
import androidx.databinding.ObservableList
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import java.lang.ref.WeakReference
import io.reactivex.disposables.Disposable

abstract class CommonDetailHandler<T> {

    open fun initContext(context: WeakReference<CommonDetailActivity>) {}

    abstract fun initId(): String

    /**
     * A returned Disposable lets the caller cancel the request; null leaves nothing to dispose.
     */
    abstract fun requestDetailData(
        data: TemplateConfig<T>,
        viewModel: CommonDetailViewModel<T>
    ): Disposable?

    abstract fun composeViewCreate(
        data: T?,
        observableList: ObservableList<ItemCommonDetailViewModel>,
        viewModel: CommonDetailViewModel<*>
    )

    open fun onActivityResult(
        observableDetailList: ObservableList<ItemCommonDetailViewModel>,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

    }

    open fun onDestroy() {}

}
