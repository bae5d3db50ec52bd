package com.pelnono.location.model.tdt

/**
 * Place suggestions for a search word.
 */
class TdtSuggests {
    var count: String? = null
    var suggests: ArrayList<Result>? = null

    class Result {
        var name: String? = null
        var address: String? = null
        var lonlat: String? = null
    }
}
