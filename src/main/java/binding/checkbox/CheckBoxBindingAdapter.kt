/*
 * Colours a CheckBox from the current theme when a data-binding layout sets onTabSelected. A
 * selected tab gets the divideColor background and titleTextColor text, and an unselected one gets
 * the appBg background and subTextColor text.
 */
package binding.checkbox

import android.util.TypedValue
import android.widget.CheckBox

import androidx.databinding.BindingAdapter

import com.pelnono.lib_template.R

object CheckBoxBindingAdapter {
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["onTabSelected"])
    fun applyTabSelectedStyle(
        view: CheckBox,
        isSelected: Boolean
    ) {
        // resolveRefs is true, so theme references are followed and data ends up holding the final
        // colour value.
        val outValue = TypedValue()
        val outValueColor = TypedValue()
        if (isSelected) {
            view.context.theme.resolveAttribute(R.attr.divideColor, outValue, true)
            view.context.theme.resolveAttribute(R.attr.titleTextColor, outValueColor, true)
        } else {
            view.context.theme.resolveAttribute(R.attr.appBg, outValue, true)
            view.context.theme.resolveAttribute(R.attr.subTextColor, outValueColor, true)
        }
        view.setBackgroundColor(outValue.data)
        view.setTextColor(outValueColor.data)

    }
}
