/*
 * Data-binding adapters for text views: one sets text on an IconFontTextView, two set the text
 * color from a theme attribute or from a color resource or raw color value, and one accepts
 * android:text only as a String or SpannableString. Each adapter is a static function that the
 * binding library picks by attribute name, and requireAll = false lets each attribute be used on
 * its own.
 */
package app.binding

import android.content.Context
import android.text.SpannableString
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.view.IconFontTextView
import com.pelnono.lib_template.R

object TextViewBindings {
    @JvmStatic
    @BindingAdapter(value = ["text"], requireAll = false)
    fun bindText(textView: IconFontTextView, text: String) {
        textView.setText(text)
    }

    @JvmStatic
    @BindingAdapter(value = ["textColorAttr"], requireAll = false)
    fun bindTextColorAttr( textView: TextView, textColorAttr: Int) {
        // textColorAttr is an attribute id, not a color; the getAttrColor extension turns it into
        // a color through the view's context.
        val color = textView.context.getAttrColor(textColorAttr)
        textView.setTextColor(color)
    }

    @JvmStatic
    @BindingAdapter(value = ["textColor"], requireAll = false)
    fun bindTextColor( textView: TextView, textColor: Int) {
        // Runs first, so whichever color is set below replaces the theme's subTextColor.
        setTextColorStyle(textView)
        try {
            // textColor is first treated as a color resource id; if that lookup throws, as for a
            // raw ARGB value that names no resource, the same int is used directly as the color.
            textView.setTextColor(ContextCompat.getColor(textView.context, textColor))
        } catch (e: Exception) {
            textView.setTextColor(textColor)
        }
    }

    private fun setTextColorStyle(textView: TextView) {
        val typedValue = TypedValue()
        val context: Context = textView.context
        // With resolveRefs = true, references are followed so data holds the final value. If the
        // theme lacks subTextColor, data keeps TypedValue's default of 0, which is transparent.
        context.theme.resolveAttribute(R.attr.subTextColor, typedValue, true)
        textView.setTextColor(typedValue.data)
    }

    @BindingAdapter(value = ["android:text"], requireAll = false)
    @JvmStatic
    fun bindAndroidText( textView: TextView, text: Any) {
        // Any other type, such as a SpannedString or another CharSequence, leaves the current text
        // unchanged.
        if (text is String) {
            textView.text = text
        } else if (text is SpannableString) {
            textView.text = text
        }
    }
}
