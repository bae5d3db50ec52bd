/*
 * Returns a new ContentModel from its no-argument constructor on each call.
 */
package app.moments

import com.pelnono.basemoments.db.table.ContentModel

class ContentModelFactory {
    fun createContentModel(): ContentModel {
        return ContentModel()
    }
}
