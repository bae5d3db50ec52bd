/*
 * Checks the conversion of picked media, AlbumEntity, to upload rows and back, and checks
 * ContentModel.hasMediaContent on empty, type-0 and mixed part lists.
 */
package moments.convert

import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.media.model.AlbumEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A moment's picked media turned into upload rows and back; media content detection. */
@RunWith(RobolectricTestRunner::class)
class MediaConvertTest {

    @Test
    fun pickedMediaBecomesUploadRowsTypedByPath() {
        val video = AlbumEntity("/sd/clip.mp4", 2, "video/mp4", 3000, 100, 640, 480).toUploadDyTable()
        val picture = AlbumEntity("/sd/pic.jpg", 1, "image/jpeg", 0, 50, 10, 20).toUploadDyTable()
        // The video row gets fileType 3 and the picture row 2. The two AlbumEntity values differ
        // in path, type code and mime type at once, so this test does not isolate which of these
        // decides the type.
        assertEquals(3, video.fileType)
        assertEquals(2, picture.fileType)
        // The round trip checks only sourcePath, duration and width, which are the first, fourth
        // and sixth constructor arguments. The other fields could be lost without failing this
        // test.
        val back = video.toAlbumEntity()
        assertEquals("/sd/clip.mp4", back.sourcePath)
        assertEquals(3000, back.duration)
        assertEquals(640, back.width)
    }

    @Test
    fun onlyTypeOnePartsCountAsMedia() {
        val model = ContentModel()
        assertFalse(model.hasMediaContent())
        model.contents = listOf(ContentsBean().apply { type = 0 })
        assertFalse(model.hasMediaContent())
        // A default ContentsBean next to a type-1 part still gives true, so a single type-1 part
        // anywhere in the list is enough.
        model.contents = listOf(ContentsBean(), ContentsBean().apply { type = 1 })
        assertTrue(model.hasMediaContent())
    }
}
