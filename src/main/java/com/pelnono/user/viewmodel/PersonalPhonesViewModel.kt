/*
 * Declares a view model whose only member is a private Boolean LiveData.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.viewmodel.BaseViewModel

class PersonalPhonesViewModel : BaseViewModel() {

    private val loadingState = MutableLiveData<Boolean>()
}
