/*
 * Mutable holder for an optional FeedBackTable, null until a caller sets it.
 */
package app.feedback

import com.pelnono.user.db.table.FeedBackTable

class FeedbackHolder {
    var feedBackTable: FeedBackTable? = null
}
