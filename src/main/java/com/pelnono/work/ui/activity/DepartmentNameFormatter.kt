/*
 * Gives a department's name as its display text, for a formatter parameter.
 */
package com.pelnono.work.ui.activity

import com.pelnono.work.model.entity.DepartmentsBean

object DepartmentNameFormatter: (DepartmentsBean) -> CharSequence {
    override fun invoke(department: DepartmentsBean): CharSequence = department.name
}
