package com.pelnono.basemoments.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class MomentPersonalPageActivity : AppCompatActivity() {
}
