package com.pelnono.basemoments.ui

import com.pelnono.base.ui.BaseActivity

/**
 * Base of the moments home screens.
 */
abstract class MomentsBaseHomeActivity : BaseActivity()
