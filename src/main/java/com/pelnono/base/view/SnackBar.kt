package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The bar a base screen inflates from its snack-bar stub to show a short notice. */
class SnackBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
