package com.pelnono.work.db

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.work.db.converter.DepartmentsBeanConverter
import com.pelnono.work.db.converter.PersonnelsBeanConverter
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.PersonnelsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The enterprise table keeps its department and staff lists as JSON columns through these converters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EnterpriseTableConvertersTest {

    /** Hilt hands App its Gson from ConstantModule; the plain App under test gets the same one. */
    @Before
    fun gson() {
        App.instance.gson = ConstantModule().provideGson()
    }

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun departmentsAndStaffComeBackFromTheirColumns() {
        val departments = DepartmentsBeanConverter()
        val sales = DepartmentsBean().apply { id = 5; name = "Sales"; parentId = 1; path = "/1/5/" }
        val back = departments.revert(departments.converter(arrayListOf(sales)))!!
        assertEquals(listOf(5L to "/1/5/"), back.map { it.id to it.path })

        val staff = PersonnelsBean().apply { id = 7; userId = 70; departmentId = 5 }
        val staffBack = PersonnelsBeanConverter().run { revert(converter(arrayListOf(staff))) }!!
        assertEquals(listOf(Triple(7L, 70L, 5L)), staffBack.map { Triple(it.id, it.userId, it.departmentId) })
    }

    @Test
    fun aMissingStaffListIsStoredEmptyAndReadBackAsNone() {
        val converter = PersonnelsBeanConverter()
        assertEquals("", converter.converter(null))
        assertNull(converter.revert(""))
        // A missing department list is stored as an empty JSON list instead.
        assertEquals("[]", DepartmentsBeanConverter().converter(null))
    }
}
