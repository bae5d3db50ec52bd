/*
 * Holds an edit-mode flag, starting as true, that the bound toggleAction flips; each flip is
 * mirrored into editableLiveData, which stays unset until the first toggle.
 */
package com.pelnono.work.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.util.callback.BindingCommand
import com.pelnono.base.viewmodel.BaseViewModel

class WorkMutiModifyViewModel : BaseViewModel() {

    val editable = ObservableBoolean(true)
    val editableLiveData = MutableLiveData<Boolean>()

    val toggleAction = BindingCommand<Unit> {
        toggleEditable()
    }

    private fun toggleEditable() {
        editable.set(!editable.get())
        editableLiveData.value = editable.get()
    }

}
