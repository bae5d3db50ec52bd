/*
 * Checks BusinessUtil and ManagePermissionUtil against one enterprise table built by table():
 * three departments, four personnel records for three users, and one manager grant. signIn sets
 * Gson and a user with an account, id 102 and enterprise 9 before each test. reset empties
 * BusinessUtil, restores the account and closes the EnterpriseDb before clearing the app. Database
 * calls go through offMain, which runs them on a new single-thread executor and blocks on the
 * result.
 */
package com.pelnono.work.utils

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.model.entity.PersonnelsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The enterprise structure the work screens show: the stored table, staff counts and manager permissions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EnterpriseRulesTest {

    /**
     * Department 3 is hidden with isShow false. User 102 has records in two departments, and user
     * 103 sits only in the hidden one; the staff count test relies on both.
     */
    private fun table() = EnterpriseTable().apply {
        id = 9
        enterprise.owner = 100
        departments = arrayListOf(
            DepartmentsBean().apply { id = 1; name = "Head"; path = "/1/" },
            DepartmentsBean().apply { id = 2; name = "Sales"; path = "/1/2/" },
            DepartmentsBean().apply { id = 3; name = "Hidden"; path = "/1/3/"; isShow = false },
        )
        personnels = arrayListOf(
            PersonnelsBean().apply { id = 11; userId = 101; departmentId = 1 },
            PersonnelsBean().apply { id = 12; userId = 102; departmentId = 2 },
            // one user holding two records is counted once
            PersonnelsBean().apply { id = 13; userId = 102; departmentId = 1 },
            PersonnelsBean().apply { id = 14; userId = 103; departmentId = 3 },
        )
        // User 102 is granted types 5 and 7 and nothing else.
        managePermissions = arrayListOf(ManagePermissionsModel().apply {
            userIds = arrayListOf(102L); permissions = arrayListOf(5, 7)
        })
    }

    @Before
    fun signIn() {
        App.instance.gson = ConstantModule().provideGson()
        App.instance.getUserInfo = GetUserInfo().apply { account = "ent_user"; id = 102; enterpriseId = 9 }
    }

    @After
    fun reset() {
        // finally makes AppSandbox.clearInstance run even if the cleanup above throws.
        try {
            BusinessUtil.instance.clean()
            // The account is restored first because noDatabaseWithoutAnAccount blanks it, and
            // EnterpriseDb.instance() on the next line throws for an empty account.
            App.instance.getUserInfo.account = "ent_user"
            EnterpriseDb.instance().exit()
        } finally {
            AppSandbox.clearInstance()
        }
    }

    /** Room refuses the main thread; the app saves and loads the table off it. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    @Test
    fun savedTableIsReadBackAfterMemoryIsCleared() {
        // The test expects the table back after clean() and mmkv.clearAll(), so it has to come
        // from what updateEnterpriseTable wrote through Room.
        offMain { BusinessUtil.instance.updateEnterpriseTable(table()) }
        BusinessUtil.instance.clean()
        App.instance.mmkv.clearAll()
        val back = offMain { BusinessUtil.instance.getEnterpriseTable() }!!
        assertEquals(9L, back.id)
        assertEquals("Sales", BusinessUtil.instance.getDepartmentName(2, back))
        // An unknown department id gives an empty name rather than null.
        assertEquals("", BusinessUtil.instance.getDepartmentName(42, back))
    }

    @Test
    fun staffCountCoversVisibleSubDepartmentsOnce() {
        // Under /1/ the visible departments are 1 and 2, which hold users 101, 102 and 102 again;
        // counted once each that gives 2, and user 103 in hidden department 3 is left out.
        // Department 2 alone holds only 102, so it counts 1.
        assertEquals(2, BusinessUtil.instance.getDepAllStaffNum(1, table()))
        assertEquals(1, BusinessUtil.instance.getDepAllStaffNum(2, table()))
        // A null table counts 0 rather than throwing.
        assertEquals(0, BusinessUtil.instance.getDepAllStaffNum(1, null))
    }

    @Test
    fun managerHasOnlyTheGrantedPermissions() {
        val util = ManagePermissionUtil.instance
        val manager = GetUserInfo().apply { id = 102 }
        val other = GetUserInfo().apply { id = 101 }
        // User 102 holds type 7 but not type 6, and user 101 holds no grant at all.
        assertTrue(util.checkMeHasPermissionByType(table(), manager, 7))
        assertFalse(util.checkMeHasPermissionByType(table(), manager, 6))
        assertFalse(util.checkMeHasPermissionByType(table(), other, 7))
        // scope 0 (all departments) grants the type for any department
        assertTrue(util.checkContain(arrayListOf(6, 5), 3, table()))
    }

    @Test(expected = IllegalArgumentException::class)
    fun noDatabaseWithoutAnAccount() {
        // With an empty account EnterpriseDb.instance() must throw IllegalArgumentException, as
        // the annotation expects.
        App.instance.getUserInfo.account = ""
        EnterpriseDb.instance()
    }
}
