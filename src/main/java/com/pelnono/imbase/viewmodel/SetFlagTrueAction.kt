/*
 * Sets the view model's postEnabled value to true when invoked.
 */
package com.pelnono.imbase.viewmodel

internal class SetFlagTrueAction(
    private val _vt: GroupUpdateInfoViewModel
) : () -> Unit {
    override fun invoke() {
        _vt.postEnabled.value = true
    }
}
