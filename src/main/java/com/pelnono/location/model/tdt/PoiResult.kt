package com.pelnono.location.model.tdt

/**
 * Places found by a search.
 */
class PoiResult {
    var count: String? = null
    var pois: ArrayList<TdtSuggests.Result>? = null
}
