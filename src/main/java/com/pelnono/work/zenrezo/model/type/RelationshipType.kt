/*
 * Codes family relationships as ints 0 to 6 under @IntDef, from father and mother through the
 * grandparents on each side, with 6 for any other relation.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

@IntDef(
    RelationshipType.FATHER,
    RelationshipType.MOTHER,
    RelationshipType.GRAND_FATHER,
    RelationshipType.GRAND_MOTHER,
    RelationshipType.WAI_GRAND_FATHER,
    RelationshipType.WAI_GRAND_MOTHER,
    RelationshipType.OTHER,
)
@Retention(AnnotationRetention.SOURCE)
annotation class RelationshipType {
    companion object {
        //父亲
        const val FATHER = 0

        //母亲
        const val MOTHER = 1

        //祖父
        const val GRAND_FATHER = 2

        //祖母
        const val GRAND_MOTHER = 3

        //外祖父
        const val WAI_GRAND_FATHER = 4

        //外祖母
        const val WAI_GRAND_MOTHER = 5

        //其他
        const val OTHER = 6
    }
}
