/*
 * Builds a row with the title in extra and a colour value in badge, and sets icon to 0.
 */
package template.item

import com.pelnono.lib_template.R
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel

class TitleColorItemFactory {
    fun create(param: Map<String, Any>): ItemCommonDetailViewModel {
        val title: Any = param["title"] ?: ""
        // Falls back to the R.styleable subTextColor entry. The value is then cast to Int, so any
        // other type throws.
        val titleTextColor = param["titleTextColor"] ?: R.styleable.app_color_attrs_subTextColor
        return ItemCommonDetailViewModel().apply {
            extra.set(title)
            badge.set(titleTextColor as Int)
            icon.set(0)
        }
    }
}
