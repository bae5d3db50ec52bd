/*
 * Hands back the same stored fragment on each call, serving as a () -> Fragment producer.
 */
package com.pelnono.work.ui.activity

import androidx.fragment.app.Fragment

class OwnerFragmentSecondProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
