/*
 * Keeps one shared list of enterprise selection entries behind a lazily built, synchronized
 * singleton; cleanData swaps in a new empty list.
 */
package com.pelnono.work.model.entity

class SelectBaseModel {
    var data: List<EnterpriseSelectBaseModel> = mutableListOf()

    fun cleanData(){
        this.data = mutableListOf()
    }

    companion object{
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SelectBaseModel()
        }
    }
}
