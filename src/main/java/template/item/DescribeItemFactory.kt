/*
 * Builds a description row from a map: title goes into extra, describe goes into subtitle, and
 * icon is set to 3.
 */
package template.item

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel

class DescribeItemFactory {
    fun create(param: Map<String, Any>): ItemCommonDetailViewModel {
        // A missing title becomes "", and a present title that is not a String throws
        // ClassCastException.
        val title: String = param["title"] as String? ?: ""
        val describe: Any? = param["describe"]

        return ItemCommonDetailViewModel().apply {
            extra.set(title)
            describe?.also { subtitle.set(it as String) }
            icon.set(3)
        }
    }
}
