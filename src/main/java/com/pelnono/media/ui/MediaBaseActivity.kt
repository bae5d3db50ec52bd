package com.pelnono.media.ui

import androidx.databinding.ViewDataBinding
import com.pelnono.base.ui.BaseBindActivity

/**
 * Base of the media screens that show a bound layout.
 */
abstract class MediaBaseActivity<B : ViewDataBinding> : BaseBindActivity<B>()
