package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    DegreeType.NURSERY_SCHOOL,
    DegreeType.PRIMARY_SCHOOL,
    DegreeType.MIDDLE_SCHOOL,
    DegreeType.SENIOR_HIGH_SCHOOL,
    DegreeType.COLLEGE
)
/**
 * Int constants 1 to 5 rise in declaration order from NURSERY_SCHOOL to COLLEGE, so comparing
 * values follows that order; lint checks annotated Ints against the set.
 */
annotation class DegreeType {
    companion object {
        const val NURSERY_SCHOOL = 1
        const val PRIMARY_SCHOOL = 2
        const val MIDDLE_SCHOOL = 3
        const val SENIOR_HIGH_SCHOOL = 4
        const val COLLEGE = 5
    }
}
