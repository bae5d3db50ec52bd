/*
 * Checks the path, size and save-name helpers against fixed examples. Names are taken after the
 * last slash, and the suffix is what follows the last dot. Sizes are written with their unit, and
 * a save path that already exists gets the next free "(n)" number before the extension.
 */
package com.pelnono.base

import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.getFileNameNoExtension
import com.pelnono.base.extensions.getFileNameSuffix
import com.pelnono.base.extensions.getFileReleasePath
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The file-name and size rules the drive, chat files and downloads show and save by. */
@RunWith(RobolectricTestRunner::class)
class FileRulesTest {
    @Test
    fun namesAreTakenFromThePathWithOrWithoutTheirSuffix() {
        assertEquals("report.final.pdf", "a/b/report.final.pdf".getFileNameFromPath())
        assertEquals("report.final", "a/b/report.final.pdf".getFileNameNoExtension())
        assertEquals("pdf", "a/b/report.final.pdf".getFileNameSuffix())
        // A path ending in a slash has no name, so the result is empty.
        assertEquals("", "a/b/".getFileNameFromPath())
        // A name ending in a dot has an empty suffix. A name with no dot returns the whole name as
        // its suffix, as the README case shows.
        assertEquals("", "name.".getFileNameSuffix())
        assertEquals("README", "README".getFileNameSuffix())
    }

    @Test
    fun sizesRoundDownToWholeKilobytesAndOneDecimalAbove() {
        assertEquals("500B", byte2FitMemorySizeOfFavorites(500))
        // 1536 bytes is 1.5 KB, but kilobytes are shown whole and rounded down, so the result is
        // "1KB".
        assertEquals("1KB", byte2FitMemorySizeOfFavorites(1536))
        // Megabytes keep one decimal even when it is zero.
        assertEquals("5.0MB", byte2FitMemorySizeOfFavorites(5L * 1024 * 1024))
        // 5 × 512 × 1024 × 1024 bytes is 2560 MB, which is shown as 2.5GB.
        assertEquals("2.5GB", byte2FitMemorySizeOfFavorites(5L * 512 * 1024 * 1024))
    }

    @Test
    fun aSavedFileThatExistsGetsTheNextFreeNumber() {
        val dir = Files.createTempDirectory("release").toFile()
        val target = File(dir, "photo.jpg")
        // A path that does not exist yet is returned unchanged.
        assertEquals(target.path, getFileReleasePath(target.path))
        target.writeText("1")
        val second = getFileReleasePath(target.path)
        // With photo.jpg present, "(1)" is inserted before the extension.
        assertEquals(File(dir, "photo(1).jpg").path, second)
        File(second).writeText("2")
        // With photo.jpg and photo(1).jpg both present, the next free number is 2.
        assertEquals(File(dir, "photo(2).jpg").path, getFileReleasePath(target.path))
    }
}
