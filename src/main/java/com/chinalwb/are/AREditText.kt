package com.chinalwb.are

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The rich-text edit box: an edit text whose spans (links, styles) the style tools work on.
 */
open class AREditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
