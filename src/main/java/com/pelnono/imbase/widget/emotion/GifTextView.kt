package com.pelnono.imbase.widget.emotion

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelnono.thirdlib.autolinklibrary.AutoLinkMode
import java.util.regex.Pattern

/**
 * The chat text view: emotion tokens ("[微笑]") drawn as images, and web addresses and the custom
 * pattern drawn as links in their mode colours that report (mode, matched text) on a click.
 */
class GifTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private val modes = LinkedHashSet<AutoLinkMode>()
    private var urlModeColor = currentTextColor
    private var customModeColor = currentTextColor
    private var customRegex: String? = null
    private var autoLinkOnClickListener: ((AutoLinkMode, String) -> Unit)? = null

    fun addAutoLinkMode(vararg mode: AutoLinkMode) {
        modes.addAll(mode)
    }

    fun setUrlModeColor(color: Int) {
        urlModeColor = color
    }

    fun setCustomModeColor(color: Int) {
        customModeColor = color
    }

    fun setCustomRegex(regex: String) {
        customRegex = regex
    }

    /** null removes the listener; links are then drawn but report nothing. */
    fun setAutoLinkOnClickListener(listener: ((AutoLinkMode, String) -> Unit)?) {
        autoLinkOnClickListener = listener
    }

    /**
     * Shows text with its emotions and links. Emotions are drawn at the text size (isGif and
     * emotionSize belong to animated emotions, which this view draws as still images).
     */
    fun setSpanText(text: String?, isGif: Boolean, emotionSize: Int) {
        val spannable: SpannableString = EmotionUtils.getEmotionContent(context, this, text ?: "")
        val taken = ArrayList<IntRange>()
        for (mode in modes) {
            val pattern = when (mode) {
                AutoLinkMode.MODE_URL -> Patterns.WEB_URL
                AutoLinkMode.MODE_CUSTOM -> customRegex?.let { Pattern.compile(it) } ?: continue
            }
            val color = if (mode == AutoLinkMode.MODE_URL) urlModeColor else customModeColor
            val m = pattern.matcher(spannable)
            while (m.find()) {
                val range = m.start() until m.end()
                // A digit run inside an address stays part of the address.
                if (taken.any { it.first <= range.last && range.first <= it.last }) continue
                taken.add(range)
                val matched = m.group()
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        autoLinkOnClickListener?.invoke(mode, matched)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (taken.isNotEmpty()) movementMethod = LinkMovementMethod.getInstance()
        setText(spannable)
    }
}
