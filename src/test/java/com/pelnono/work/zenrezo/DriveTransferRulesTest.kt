/*
 * Checks two utility singletons without a network or UI: how a name for an upload is made unique
 * among the items already in a folder, and which menu entries a download or upload row offers in a
 * given state. The naming cases show that files are checked only against files and folders only
 * against folders.
 */
package com.pelnono.work.zenrezo

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.utils.WorkMenuUtils
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Upload naming and the transfer list's row actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DriveTransferRulesTest {

    @After
    fun reset() = AppSandbox.clearInstance()

    /**
     * The rid joins the name and the dir flag, for example "Docstrue", so a file and a folder with
     * the same name get different rids.
     */
    private fun res(name: String, dir: Boolean) = ResourceTable().apply {
        rid = name + dir
        this.name = name
        isDir = dir
    }

    @Test
    fun uploadedNamesDoNotClashWithTheirKind() {
        val utils = WorkZenreZoUtils.getInstance()
        val here = listOf(res("a.txt", false), res("a.txt(1)", true), res("Docs", true), res("Docs(1)", true))
        // "a.txt" clashes with the file of that name, and the suffix goes before the extension.
        // The folder "a.txt(1)" does not count because it is a folder.
        assertEquals("a(1).txt", utils.resolveUniqueName(here, "a.txt", false))
        // "Docs" and "Docs(1)" are both taken by folders, so the next free suffix is (2).
        assertEquals("Docs(2)", utils.resolveUniqueName(here, "Docs", true))
        // A file is only checked against files, so a folder's name stays free for it.
        assertEquals("Docs", utils.resolveUniqueName(here, "Docs", false))
        assertEquals("b.txt", utils.resolveUniqueName(here, "b.txt", false))
    }

    @Test
    fun transferRowActionsFollowTheState() {
        val context = RuntimeEnvironment.getApplication()
        val menus = WorkMenuUtils.getInstance()
        // Only the index of each returned action is compared, in the order the actions come back.
        fun down(state: Int) = menus.getDownloadActions(context, DownLoadFileTable().apply { downState = state }).map { it.index }
        fun up(state: Int) = menus.getUploadActions(context, UploadFileTable().apply { uploadState = state }).map { it.index }
        // The expected index lists are in order, so a reordered menu fails as well.
        assertEquals(listOf(1, 2), down(1))
        assertEquals(listOf(0, 2), down(2))
        assertEquals(listOf(2, 3), down(5))
        assertEquals(listOf(0, 2), up(3))
        assertEquals(listOf(2), up(4))
    }
}
