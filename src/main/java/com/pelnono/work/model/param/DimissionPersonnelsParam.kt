/*
 * Carries a list of user ids for one request; the list is empty by default.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import java.util.ArrayList

class DimissionPersonnelsParam {
    @Expose
    var userIds = ArrayList<Long>()
}
