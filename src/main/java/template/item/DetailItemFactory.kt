/*
 * Turns a map of row options into a detail-row view model. Each key is read with a default and
 * copied into its matching observable field.
 */
package template.item

import com.pelnono.base.extensions.dp2px
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel

class DetailItemFactory {
    fun create(param: Map<String, Any>): ItemCommonDetailViewModel {
        val title: Any = param["title"] ?: ""
        val describe: String = param["describe"] as String? ?: ""
        // A missing flag defaults to false, and a non-Boolean value throws ClassCastException at
        // this cast.
        val descripEnable: Boolean = param["show_descrip"] as Boolean? ?: false
        val logoShow: Boolean = param["show_right_hint"] as Boolean? ?: false
        val logoUrl: String? = param["logoImageUrl"] as String?
        val bgLogoUrl: String? = param["rightStyleLogoUrl"] as String?
        val bgColor: Any? = param["titleDrawLeft"] as Int?
        val hint: Any? = param["right_hint_text"]
        val hintColor: Any? = param["right_hint_text_color"]
        val redStarSign: Boolean = param["show_red_star_required_sign"] as Boolean? ?: false

        return ItemCommonDetailViewModel().apply {
            extra.set(title)
            subtitle.set(describe)
            enabled.set(descripEnable)
            showTitle.set(logoShow)
            hint?.also { this.hint.set(it as String) }
            // right_hint_text_color must be an Int when present, or the cast throws.
            hintColor?.also { subTextColor.set(it as Int?) }
            showAvatar.set(false)
            // This runs after showAvatar was set to false, so the avatar shows only when
            // logoImageUrl is given.
            logoUrl?.also {
                showAvatar.set(true)
                imageUri.set(logoUrl)
            }
            // When titleDrawLeft is an Int, it becomes bgColor, and iconColor is set to 10 dp
            // converted to pixels.
            bgColor?.also {
                this.bgColor.set(it as Int?)
                this.iconColor.set(dp2px(10))
            }
            icon.set(2)
            // A rightStyleLogoUrl both sets imageUriDefault and turns switchChecked on.
            bgLogoUrl?.also {
                imageUriDefault.set(it)
                switchChecked.set(true)
            }
            showIcon.set(redStarSign)
        }
    }
}
