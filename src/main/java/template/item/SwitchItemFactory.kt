/*
 * Builds a switch row. title goes into extra, an optional describe into subtitle, switch_on into
 * showSwitch and click_able into visible, and icon is set to 1.
 */
package template.item

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel

class SwitchItemFactory {
    fun create(param: Map<String, Any>): ItemCommonDetailViewModel {
        val title: Any = param["title"] ?: ""
        val describe: Any? = param["describe"]
        // switch_on defaults to false but is only cast inside apply, so a non-Boolean value throws
        // there.
        val switchOn: Any = (param["switch_on"] ?: false)
        // Defaults to true, so the row stays visible unless the map says otherwise.
        val clickAble: Boolean = param["click_able"] as Boolean? ?: true

        return ItemCommonDetailViewModel().apply {
            extra.set(title)
            describe?.also { subtitle.set(it as String) }
            showSwitch.set(switchOn as Boolean)
            visible.set(clickAble)
            icon.set(1)
        }
    }
}
