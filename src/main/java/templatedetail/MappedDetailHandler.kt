/*
 * Detail handler that only delegates view composition to the handler registered under its id in
 * CommonBusniessMapScanner.
 */
package templatedetail

import androidx.databinding.ObservableList
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import io.reactivex.disposables.Disposable

class MappedDetailHandler<T>(private val id: String) : CommonDetailHandler<T>() {
    /**
     * This method and requestDetailData throw IllegalAccessError, so callers must not ask this
     * handler for an id or data.
     */
    override fun initId(): String {
        throw IllegalAccessError()
    }

    override fun requestDetailData(
        data: TemplateConfig<T>,
        viewModel: CommonDetailViewModel<T>
    ): Disposable {
        throw IllegalAccessError()
    }

    override fun composeViewCreate(
        data: T?,
        observableList: ObservableList<ItemCommonDetailViewModel>,
        viewModel: CommonDetailViewModel<*>
    ) {
        // Nothing is added when no handler is registered for id or when data is null. The found
        // handler is typed CommonDetailHandler<Any> and takes data whatever T is.
        val handler: CommonDetailHandler<Any> = CommonBusniessMapScanner.INSTANCE.getConfig(id) ?: return
        handler.composeViewCreate(data ?: return, observableList, viewModel)
    }

}
