/*
 * Returns the fragment it was built with on every call, as a () -> Fragment producer.
 */
package com.pelnono.work.ui.activity

import androidx.fragment.app.Fragment

class OwnerFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
